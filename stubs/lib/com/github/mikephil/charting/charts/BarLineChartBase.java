// Stand-in for MPAndroidChart 3.1 BarLineChartBase: y axes and value range; draws the x labels (no y labels or grid lines).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * Takes the y range from the left axis alone, including zero unless setAxisMinimum is used, plus
 * getSpaceTop headroom, and ignores the right axis. Pinch and drag flags are only stored, so the
 * chart cannot zoom or scroll. An x label is drawn at every multiple of the granularity, without
 * the library's label-count limit.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected int mMaxVisibleCount = 100;
    protected boolean mPinchZoomEnabled, mDragEnabled = true, mDrawGridBackground;
    protected float mXMin, mXMax, mYMin, mYMax;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    /** Extra room on each side of the x range (half a bar for bar charts). */
    protected abstract float getXPadding();

    protected abstract void drawData(Canvas c);

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        boolean empty = mData.getYMax() < mData.getYMin();
        mXMin = (empty ? 0f : mData.getXMin()) - getXPadding();
        mXMax = (empty ? 0f : mData.getXMax()) + getXPadding();
        mYMin = mAxisLeft.getAxisMinimum(empty ? 0f : Math.min(0f, mData.getYMin()));
        float max = empty ? mYMin : mData.getYMax();
        mYMax = max + (max - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin) mYMax = mYMin + 1f;
    }

    protected float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    protected float toPixX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float toPixY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null || mXMax <= mXMin) return;
        float pad = px(6f), xText = mXAxis.isEnabled() ? px(mXAxis.getTextSize()) + pad : 0f;
        mContent.set(pad, pad + px(14f), getWidth() - pad, getHeight() - pad - xText);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(mContent, mPaint);
        }
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(px(mXAxis.getTextSize()));
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(mXAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(mXMin / step) * step; x <= mXMax; x += step) {
                c.drawText(mXAxis.getValueFormatter().getAxisLabel(x, mXAxis), toPixX(x), getHeight() - pad, mPaint);
            }
        }
        drawData(c);
    }
}
