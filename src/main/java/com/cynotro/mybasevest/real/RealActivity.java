package com.cynotro.mybasevest.real;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.utils.LogUtils;

/**
 * 全屏WebView，打开启动页传入的Bundle "url"
 */
public class RealActivity extends BaseActivity {

    private WebView webView;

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
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
