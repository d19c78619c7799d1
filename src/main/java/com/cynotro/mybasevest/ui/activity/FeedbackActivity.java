/*
 * Feedback screen that only sets its header title and closes itself when the header's left icon is
 * tapped; the layout supplies everything else.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        // Finishing pops this screen so the previous one shows again.
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
