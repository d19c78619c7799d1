/*
 * Builder around a wrap-content PopupWindow. Calls go create, setContentView, apply, then
 * showAtAnchorView: apply builds the window from the inflated view and measures it, and
 * showAtAnchorView reads those measured sizes to turn the two gravity codes into showAsDropDown
 * offsets. dismiss acts only once apply has built the window.
 */
package com.cynotro.mybasevest.wrideg.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 依附控件显示的小弹窗（EasyPopup 用法）：create → setContentView → apply → showAtAnchorView。
 * yGravity: 0 居中, 1 上方, 2 下方, 3 顶部对齐, 4 底部对齐；
 * xGravity: 0 居中, 1 左侧, 2 右侧, 3 左对齐, 4 右对齐
 */
public class EasyPopup {

    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Controls both focusability and outside touchability; it is true unless changed before apply.
     */
    private boolean focusAndOutsideEnable = true;
    private OnViewListener onViewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An unspecified measure gives the content's natural size before it is shown, which the
        // offsets in showAtAnchorView rely on.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // showAsDropDown places the popup's top left at the anchor's bottom left, so y gravity 2,
        // x gravity 3 and any unknown code leave the offsets unchanged.
        switch (yGravity) {
            case 0:
                y -= anchor.getHeight() / 2 + height / 2;
                break;
            case 1:
                // Above the anchor: an anchor 40 high and a popup 30 high move y by -70, putting
                // the popup's bottom at the anchor's top.
                y -= height + anchor.getHeight();
                break;
            case 3:
                y -= anchor.getHeight();
                break;
            case 4:
                y -= height;
                break;
        }
        switch (xGravity) {
            case 0:
                // An anchor 100 wide and a popup 60 wide add 50 - 30 = 20 to x, centring the popup
                // on the anchor.
                x += anchor.getWidth() / 2 - width / 2;
                break;
            case 1:
                x -= width;
                break;
            case 2:
                x += anchor.getWidth();
                break;
            case 4:
                x -= width - anchor.getWidth();
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }
}
