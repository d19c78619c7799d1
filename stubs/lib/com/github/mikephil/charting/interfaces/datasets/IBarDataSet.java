// Stand-in for MPAndroidChart 3.1 IBarDataSet: what the bar chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.model.GradientColor;

public interface IBarDataSet {
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    float getYMax();
    float getYMin();
    float getXMax();
    float getXMin();
    ValueFormatter getValueFormatter();
    GradientColor getGradientColor(int index);
}
