// Stand-in for MPAndroidChart 3.1 BarDataSet: bar entries with optional gradient colors.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<GradientColor> mGradientColors;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setGradientColors(List<GradientColor> gradientColors) { mGradientColors = gradientColors; }

    /**
     * Unset or empty colors give null here, while MPAndroidChart indexes the list directly and
     * throws.
     */
    @Override
    public GradientColor getGradientColor(int index) {
        return mGradientColors == null || mGradientColors.isEmpty() ? null : mGradientColors.get(index % mGradientColors.size());
    }
}
