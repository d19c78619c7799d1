/*
 * Static helpers that start Glide image loads into an ImageView, each building a fresh
 * RequestOptions with its own placeholder, scaling, disk caching and shape, then issuing one
 * request bound to the given Context. The methods share no state; Glide handles the download,
 * decoding, caching and setting the result on the view. All methods except loadImage and
 * loadBigImg request a Bitmap; those two use Glide's default Drawable path.
 */
package com.cynotro.mybasevest.utils.GlideUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cynotro.mybasevest.R;

public class GlideUtil {

	@SuppressLint("CheckResult")
	public static void loadImage(Context context, String url, ImageView iv) {
		// No options are applied, so Glide's defaults for placeholder, scaling and caching hold.
		Glide.with(context).load(url).into(iv);
	}

	public static void loadImagePlaceholder(Context context, ImageView iv, int placeholder) {//SUB[placeholder:占位图片]
		RequestOptions requestOptions = new RequestOptions();
		// The chained calls modify requestOptions itself, so their return values need not be kept;
		// centerCrop fills the view and trims whatever overflows it.
		requestOptions.placeholder(placeholder).centerCrop();
		Glide.with(context).asBitmap().load("").apply(requestOptions).into(iv);
	}

	public static void loadImagePlaceholder(Context context, String url, ImageView iv, int placeholder) {//SUB[placeholder:占位图片]
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(placeholder).centerCrop();
		Glide.with(context).asBitmap().load(url).apply(requestOptions).into(iv);
	}

	public static void loadBannerImage(Context context, String url, ImageView iv) {//SUB[url:加载地址,iv:图片控件对象]
		RequestOptions requestOptions = new RequestOptions();
		// The launcher icon is shown while the banner loads.
		requestOptions.placeholder(R.mipmap.ic_launcher).centerCrop();
		Glide.with(context).asBitmap().load(url).apply(requestOptions).into(iv);
	}

	/**
	 * 加载圆角图片
	 * 对返回的bitmap进行修改
	 *
	 * @param context
	 * @param url
	 * @param iv
	 */
	@SuppressLint("CheckResult")
	public static void loadRoundImage(Context context, String url, ImageView iv) {
		RequestOptions requestOptions = new RequestOptions();
		// CenterCrop runs first and GlideRoundTransform works on its output; skipping the memory
		// cache means each call decodes again from disk or network.
		requestOptions.centerCrop().placeholder(R.mipmap.ic_launcher)
				// 跳过内存缓存
				.skipMemoryCache(true)
				.transforms(new CenterCrop(), new GlideRoundTransform(context));
		Glide.with(context).asBitmap().load(url).apply(requestOptions).into(iv);
	}

	/**
	 * 圆形图片
	 *
	 * @param context
	 * @param url
	 * @param iv
	 */
	@SuppressLint("CheckResult")
	public static void loadCircleImg(Context context, String url, ImageView iv) {//SUB[url:加载地址 iv:图片控件对象]
		RequestOptions requestOptions = new RequestOptions();
		// DiskCacheStrategy.DATA stores the unmodified source on disk, so the same URL loaded with
		// another shape reuses the download instead of fetching it again.
		requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)//缓存源资源
				.placeholder(R.mipmap.ic_launcher).transforms(new CenterCrop(),new GlideCircleTransform(context)).circleCrop();
		Glide.with(context).asBitmap().load(url).apply(requestOptions).into(iv);
	}

	/**
	 * 圆形图片(无占位图)
	 *
	 * @param context
	 * @param url
	 * @param iv
	 */
	@SuppressLint("CheckResult")
	public static void loadCircleThumb(Context context, String url, ImageView iv) {//SUB[url:加载地址 iv:图片控件对象]
		RequestOptions requestOptions = new RequestOptions();
		// Unlike loadCircleImg, no placeholder is set and circleCrop is the only transformation.
		requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)//缓存源资源
				.circleCrop();
		Glide.with(context).asBitmap().load(url).apply(requestOptions).into(iv);
	}


	/**
	 * 加载自适应大图
	 *
	 * @param context
	 * @param url
	 * @param iv
	 */
	public static void loadBigImg(Context context, String url, ImageView iv) {//SUB[url:加载地址 iv:图片控件对象]
		RequestOptions requestOptions = new RequestOptions();
		// fitCenter scales the whole image to fit inside the view while keeping its aspect ratio,
		// so nothing is cropped.
		requestOptions.placeholder(R.mipmap.ic_launcher).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA);
		Glide.with(context).load(url).apply(requestOptions).into(iv);
	}
}
