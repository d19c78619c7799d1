/*
 * Builds an OkHttp interceptor that logs each request's method and URL, then the response code,
 * URL and body.
 */
package com.cynotro.mybasevest.utils.HttpUtil;

import com.cynotro.mybasevest.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorUtil {

    //打印请求和返回，返回体用peekBody读取，不影响后续解析
    public static Interceptor LogInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                LogUtils.e("request==>" + request.method() + " " + request.url());
                Response response = chain.proceed(request);
                // peekBody copies at most 1 MiB without consuming the body, so the caller can
                // still read it; longer bodies appear cut short in the log.
                LogUtils.e("response==>" + response.code() + " " + response.request().url()
                        + " " + response.peekBody(1024 * 1024).string());
                return response;
            }
        };
    }
}
