// Stand-in for MPAndroidChart 3.1 AxisBase: grid lines, granularity, label count, formatter and minimum of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mCustomAxisMin;
    protected float mAxisMinimum;

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public float getGranularity() { return mGranularity; }
    public void setLabelCount(int count) { setLabelCount(count, false); }

    /**
     * The stub stores any count, while MPAndroidChart clamps it to the range 2 to 25.
     */
    public void setLabelCount(int count, boolean force) { mLabelCount = count; mForceLabels = force; }
    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }

    /**
     * When none is set, the stub returns a bare ValueFormatter rather than MPAndroidChart's
     * decimal-aware default formatter.
     */
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) mAxisValueFormatter = new ValueFormatter() { };
        return mAxisValueFormatter;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum(float dataMin) { return mCustomAxisMin ? mAxisMinimum : dataMin; }
}
