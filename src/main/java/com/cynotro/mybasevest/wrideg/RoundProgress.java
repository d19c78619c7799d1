/*
 * Ring view showing a percentage: a full background circle, a coloured arc running clockwise from
 * the top for progress, and the whole-number percent in the centre. setProgress either sets the
 * value at once or animates from the value currently shown, and onDraw reads that single field.
 */
package com.cynotro.mybasevest.wrideg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cynotro.mybasevest.R;

/**
 * 圆环进度（百分比 0-100），中间显示百分数，可带动画
 */
public class RoundProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress, boolean animate) {
        // Cancelling first stops an older animation from overwriting the new value.
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            // Starts from the value on screen, so a call made mid-animation continues smoothly.
            animator = ValueAnimator.ofFloat(this.progress, progress);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RoundProgress.this.progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // The ring fits the smaller side, centred and inset by half a stroke so the stroke is not
        // clipped: 240x200 gives size 200, stroke about 16.7, left about 28.3 and top about 8.3.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.line));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.miancolor));
        // The sweep starts at -90 degrees, the top, with progress clamped to 0..100, so 75 sweeps
        // 270 degrees.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(progress, 100)) / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label truncates and is not clamped: 99.9 shows "99%".
        canvas.drawText((int) progress + "%", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
