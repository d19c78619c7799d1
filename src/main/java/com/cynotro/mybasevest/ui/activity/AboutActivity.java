/*
 * Static about screen: sets the header title, shows the current version name read through
 * APKVersionCodeUtils, and closes when the header's left icon is tapped.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.utils.UpdataAppUtil.APKVersionCodeUtils;

/**
 * 关于我们：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本" + APKVersionCodeUtils.getVerName(this));
        // The left header icon acts as back; finishing returns to whichever screen opened this
        // one.
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
