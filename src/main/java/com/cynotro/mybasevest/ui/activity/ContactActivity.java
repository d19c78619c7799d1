/*
 * Customer service screen: sets the header title and back action, then logs the URL from the
 * intent's string extra "url" and loads it into an embedded WebView.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.utils.LogUtils;

/**
 * 联系客服：在WebView中打开extra "url"
 */
public class ContactActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_contact;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("联系客服");
        // The header's left icon closes the screen.
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        LogUtils.e("客服url==" + url);
        WebView webView = findViewById(R.id.web_view);
        // A WebViewClient keeps followed links inside this WebView rather than opening an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
