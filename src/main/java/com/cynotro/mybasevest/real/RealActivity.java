/*
 * Full-screen page that logs the URL passed in the starting intent's extras under key "url" and
 * loads it into a WebView.
 */
package com.cynotro.mybasevest.real;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.utils.LogUtils;

/**
 * 全屏WebView，打开启动页传入的Bundle "url"
 */
public class RealActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_real;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        String url = getIntent().getExtras().getString("url");
        LogUtils.e("real url==" + url);
        WebView webView = findViewById(R.id.web_view);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
