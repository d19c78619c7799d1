// Stand-in for MPAndroidChart 3.1 DataSet: labelled entry list with its min/max and value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    protected List<E> mValues;
    private final String mLabel;
    private ValueFormatter mValueFormatter;
    private boolean mDrawIcons = true;
    protected float mYMax, mYMin, mXMax, mXMin;

    public DataSet(List<E> values, String label) {
        mValues = values == null ? new ArrayList<E>() : values;
        mLabel = label;
        calcMinMax();
    }

    public void setValues(List<E> values) {
        mValues = values;
        calcMinMax();
    }

    private void calcMinMax() {
        mYMax = mXMax = -Float.MAX_VALUE;
        mYMin = mXMin = Float.MAX_VALUE;
        for (E e : mValues) {
            mYMax = Math.max(mYMax, e.getY());
            mYMin = Math.min(mYMin, e.getY());
            mXMax = Math.max(mXMax, e.getX());
            mXMin = Math.min(mXMin, e.getX());
        }
    }

    public int getEntryCount() { return mValues.size(); }
    public E getEntryForIndex(int index) { return mValues.get(index); }
    public float getYMax() { return mYMax; }
    public float getYMin() { return mYMin; }
    public float getXMax() { return mXMax; }
    public float getXMin() { return mXMin; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() {
        // With no formatter set, this stub formats with one optional decimal, so 5 gives "5";
        // MPAndroidChart's default keeps one fixed decimal with grouping, so 5 gives "5.0".
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter() { };
        return mValueFormatter;
    }
}
