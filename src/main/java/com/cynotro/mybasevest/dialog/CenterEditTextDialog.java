/*
 * Shows a titled single input with a hint. Confirm trims the text. If it is empty, the hint is
 * shown as a toast and the dialog stays open. Otherwise the dialog dismisses and calls back with
 * the text and type 1. The public constructor sets the nickname title and hint; the protected one
 * lets subclasses supply their own.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynotro.mybasevest.R;

/**
 * 输入弹窗（修改昵称）：确定时回调 dialogClick(输入内容, 1)，内容为空时只提示
 */
public class CenterEditTextDialog extends BaseDialog {

    private String title;
    private String hint;
    private OnEdDialogClick onEdDialogClick;
    /**
     * Protected and assigned in initView, so a subclass can use it only after calling
     * super.initView; it is null before onCreate.
     */
    protected EditText edContent;

    public CenterEditTextDialog(Context context, OnEdDialogClick onEdDialogClick) {
        this(context, "修改昵称", "请输入昵称", onEdDialogClick);
    }

    protected CenterEditTextDialog(Context context, String title, String hint, OnEdDialogClick onEdDialogClick) {
        super(context);
        this.title = title;
        this.hint = hint;
        this.onEdDialogClick = onEdDialogClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        edContent = findViewById(R.id.ed_content);
        edContent.setHint(hint);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = edContent.getText().toString().trim();
                if (s.length() == 0) {
                    // The hint doubles as the empty-input message, so a subclass's hint also
                    // changes this toast.
                    Toast.makeText(getContext(), hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                onEdDialogClick.dialogClick(s, 1);
            }
        });
    }
}
