/*
 * Detects soft keyboard visibility by watching global layouts of the activity's decor view and
 * comparing the visible window frame with the root height. Only changes between shown and hidden
 * reach the listener.
 */
package com.cynotro.mybasevest.wrideg;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘显示/隐藏：可见区域比窗口矮四分之一以上即视为键盘弹出，状态变化时回调
 */
public class KeyboardStateObserver {

    private final View decorView;
    private boolean keyboardShown;
    private OnKeyboardVisibilityListener listener;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    private void checkKeyboard() {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = decorView.getRootView().getHeight();
        // The keyboard counts as shown when more than a quarter of the root height is hidden: root
        // 2000 and visible 1200 hide 800, which is above 500.
        boolean shown = rootHeight - (rect.bottom - rect.top) > rootHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            // The state updates even with no listener, so a listener set later hears only future
            // changes, not the current state.
            if (listener != null) {
                if (shown) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
