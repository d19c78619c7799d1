// Stand-in for Android-PickerView 4.1 BasePickerView: shows the picker as a dialog with a "确定" button.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BasePickerView {
    protected final Context context;
    protected AlertDialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Adds the picker's own content (list or date) to the dialog. */
    protected abstract void buildContent(AlertDialog.Builder builder);

    public abstract void returnData();

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        buildContent(builder);
        builder.setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                returnData();
            }
        });
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** The view passed to listeners as the clicked view: the dialog's "确定" button while shown. */
    protected View clickView() {
        return dialog == null ? null : dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
