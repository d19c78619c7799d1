/*
 * Shows a message with cancel and confirm. Cancel is wired by the base class, and confirm
 * dismisses and then reports 1 through the shared position callback.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynotro.mybasevest.R;

/**
 * 确认弹窗：提示语 + 取消/确定，确定时回调 dialogClick(1)
 */
public class CenterDialog extends BaseDialog {

    /**
     * Set in the constructor, but shown only when initView runs during onCreate.
     */
    private String message;
    private OnDialogClick onDialogClick;

    public CenterDialog(Context context, String message, OnDialogClick onDialogClick) {
        super(context);
        this.message = message;
        this.onDialogClick = onDialogClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_center;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The 1 is a fixed value, not a list position; cancel never calls back.
                onDialogClick.dialogClick(1);
            }
        });
    }
}
