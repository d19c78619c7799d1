/*
 * Base for centered dialogs. onCreate drops the title bar, inflates the subclass layout, sizes the
 * window to 80% of screen width with content height, wires the cancel view to dismiss, and then
 * calls initView. Every subclass layout needs a view with id tv_cancel, or findViewById returns
 * null and the listener call throws.
 */
package com.cynotro.mybasevest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cynotro.mybasevest.R;

/**
 * 居中弹窗基类：无标题，宽度为屏幕的80%，取消按钮关闭弹窗；子类给出布局并在 initView 中取控件
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Example: a 1080 px wide screen gives 864 px; the int cast drops any fraction.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after the layout is set and cancel is wired, so subclasses can look up views in
        // their own layout here.
        initView();
    }

    //布局id
    protected abstract int getLayoutId();

    //初始化控件
    protected abstract void initView();

    public interface OnDialogClick {
        void dialogClick(int position);
    }

    /**
     * CenterEditTextDialog and its subclass always pass type 1.
     */
    public interface OnEdDialogClick {
        void dialogClick(String s, int type);
    }
}
