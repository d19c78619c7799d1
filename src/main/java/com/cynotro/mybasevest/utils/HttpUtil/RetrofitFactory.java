/*
 * Builds a Retrofit client for one backend and exposes its APIFunction proxy. Each get...Instence
 * call reads a base URL from UrlManager, falls back to the HttpConfig constant when it is empty or
 * under five characters, and constructs a new factory. The constructor wires a fresh OkHttpClient
 * into Retrofit, along with a lenient Gson converter and an RxJava2 call adapter. That client has
 * logging, timeouts and the shared disk cache. Callers then issue requests through API().
 */
package com.cynotro.mybasevest.utils.HttpUtil;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cynotro.mybasevest.APIFunction;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.UrlManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

	/**
	 * Proxy generated by Retrofit from the APIFunction interface, set once in the constructor.
	 */
	private APIFunction mAPIFunction;
	// One cache per directory: a second Cache on the same files breaks the first one's requests.
	private static Cache cache;

	private RetrofitFactory(String url) {//SUB[url:连接的路径]
		File dir = MyApplication.getMyApplication().getCacheDir();
		// The cache is rebuilt only if none exists yet or the app's cache directory differs;
		// otherwise every factory reuses the same instance.
		if (cache == null || !cache.directory().equals(dir)) {
			// 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) cap for cached responses.
			cache = new Cache(dir, 10 * 1024 * 1024);
		}

		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
				.readTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
				.writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
				.addInterceptor(InterceptorUtil.LogInterceptor())
				.cache(cache)
				.build();

		// Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names,
		// instead of failing the response.
		Gson gson = new GsonBuilder()
				.setLenient()
				.create();
		LogUtils.e("url=="+url);
		// RxJava2CallAdapterFactory lets APIFunction methods return RxJava 2 types such as
		// Observable; Retrofit throws if the base URL does not end with a slash.
		Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(client)
				.build();

		mAPIFunction = retrofit.create(APIFunction.class);
	}

	/************************************以下为方法*******************************************/

	public static RetrofitFactory getUserInstence() {
		String mUrl = UrlManager.getInstance().getUSER_URL();
		LogUtils.e("url11=="+mUrl);
		// A stored value like http (4 characters) counts as unset and the HttpConfig default is
		// used; each getter below applies the same five-character rule.
		if (TextUtils.isEmpty(mUrl) || mUrl.length() < 5) {
			mUrl = HttpConfig.USER_URL;
		}
		// A new client is built on every call, so a URL changed in UrlManager takes effect on the
		// next call.
		return new RetrofitFactory(mUrl);
	}

	public static RetrofitFactory getFieldInstence() {
		String mUrl = UrlManager.getInstance().getFIELD_URL();
		if (TextUtils.isEmpty(mUrl) || mUrl.length() < 5) {
			mUrl = HttpConfig.FIELD_URL;
		}
		return new RetrofitFactory(mUrl);
	}

	public static RetrofitFactory getCommunityInstence() {
		String mUrl = UrlManager.getInstance().getCOMMUNITY_URL();
		if (TextUtils.isEmpty(mUrl) || mUrl.length() < 5) {
			mUrl = HttpConfig.COMMUNITY_URL;
		}
		return new RetrofitFactory(mUrl);
	}

	public static RetrofitFactory getHealthInstence() {
		String mUrl = UrlManager.getInstance().getCOMMUNITY_HEALTH();
		if (TextUtils.isEmpty(mUrl) || mUrl.length() < 5) {
			mUrl = HttpConfig.COMMUNITY_HEALTHY;
		}
		return new RetrofitFactory(mUrl);
	}

	public static RetrofitFactory getBannerInstence() {
		String mUrl = UrlManager.getInstance().getCOMMUNITY_BANNER();
		if (TextUtils.isEmpty(mUrl) || mUrl.length() < 5) {
			mUrl = HttpConfig.BANNER_BANNER;
		}
		return new RetrofitFactory(mUrl);
	}

	/**
	 * Returns the proxy bound to this factory's base URL.
	 */
	public APIFunction API() {
		return mAPIFunction;
	}
}
