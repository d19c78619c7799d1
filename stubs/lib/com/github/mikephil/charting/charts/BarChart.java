// Stand-in for MPAndroidChart 3.1 BarChart: draws each entry as a (gradient) bar with its value label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

/**
 * Fills each bar with the entry's gradient or else a fixed light blue, where the library uses the
 * data set's colors. The shadow is a fixed translucent black rather than the set's shadow color,
 * and bars are never highlighted or animated.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            boolean drawValues = set.getEntryCount() < mMaxVisibleCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixX(e.getX() - half), right = toPixX(e.getX() + half);
                float top = toPixY(Math.max(e.getY(), 0f)), bottom = toPixY(Math.min(e.getY(), 0f));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setShader(null);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.argb(40, 0, 0, 0));
                    c.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                GradientColor g = set.getGradientColor(i);
                if (g != null) {
                    mPaint.setShader(new LinearGradient(left, top, left, bottom, g.getStartColor(), g.getEndColor(), Shader.TileMode.MIRROR));
                } else {
                    mPaint.setColor(Color.rgb(140, 234, 255));
                }
                c.drawRect(left, top, right, bottom, mPaint);
                mPaint.setShader(null);
                if (drawValues) {
                    mPaint.setTextSize(px(mData.getValueTextSize()));
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    float y = mDrawValueAboveBar ? top - px(3f) : top + mPaint.getTextSize() + px(3f);
                    c.drawText(set.getValueFormatter().getBarLabel(e), (left + right) / 2f, y, mPaint);
                }
            }
        }
    }
}
