/*
 * Horizontal bar view drawn entirely in onDraw: a rounded track, a rounded fill in proportion to
 * currentCount over maxCount, and the current value as text at the right end. Each setter stores
 * its value and calls invalidate, so the next draw uses the latest pair.
 */
package com.cynotro.mybasevest.wrideg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cynotro.mybasevest.R;

/**
 * 横向进度条（体脂率）：按 currentCount / maxCount 填充，右端显示当前值
 */
public class CustomizedProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float maxCount = 100;
    private float currentCount;

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.line));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The ratio is clamped to 0..1: 25 of 100 gives 0.25, 150 of 100 fills the whole bar, and
        // a negative count draws no fill.
        float ratio = Math.max(0, Math.min(currentCount / maxCount, 1));
        if (ratio > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.miancolor));
            // The fill is at least as wide as the bar is tall, so its rounded ends stay a full
            // pill: width 300, height 20 and ratio 0.02 give 6, which is widened to 20.
            rect.set(0, 0, Math.max(getWidth() * ratio, getHeight()), getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.A333));
        paint.setTextSize(getHeight() * 0.6f);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(currentCount + "%", getWidth() - radius, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
