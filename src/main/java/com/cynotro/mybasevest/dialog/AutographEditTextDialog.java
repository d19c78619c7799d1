/*
 * Reuses the edit dialog with a signature title and hint, then turns its input into a multiline
 * field showing three to five lines.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;

/**
 * 个性签名输入弹窗：多行输入，其余同 CenterEditTextDialog
 */
public class AutographEditTextDialog extends CenterEditTextDialog {

    public AutographEditTextDialog(Context context, OnEdDialogClick onEdDialogClick) {
        super(context, "个性签名", "请输入个性签名", onEdDialogClick);
    }

    @Override
    protected void initView() {
        // super.initView must run first, because it assigns edContent.
        super.initView();
        edContent.setSingleLine(false);
        edContent.setMinLines(3);
        edContent.setMaxLines(5);
    }
}
