/*
 * Maps chart x values 0 to 6 to weekday labels, Monday first; the constructor ignores its chart.
 */
package com.cynotro.mybasevest.wrideg;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * X轴：0-6 显示为 周一 … 周日
 */
public class DayAxisValueFormatter extends ValueFormatter {

    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        // Rounds first, so 2.4 gives index 2; anything outside 0..6 yields an empty label.
        int index = Math.round(value);
        return index >= 0 && index < WEEKS.length ? WEEKS[index] : "";
    }
}
