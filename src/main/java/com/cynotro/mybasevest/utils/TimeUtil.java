/*
 * Time helpers: the current clock time, and a 60-second countdown that keeps a button disabled and
 * restores its text at the end.
 */
package com.cynotro.mybasevest.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeUtil {

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    //获取验证码按钮60秒倒计时
    public static void CountDownTime(final Activity activity, final TextView textView) {
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        // Call on the main thread: the timer's callbacks run on the calling thread and change the
        // view.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (activity.isFinishing()) {
                    cancel();
                    return;
                }
                // Rounds up: 59990 ms left shows "60s", and 1 ms left shows "1s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
