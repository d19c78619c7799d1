/*
 * Chart value formatter that prints a number without decimals, followed by the suffix given at
 * construction.
 */
package com.cynotro.mybasevest.wrideg;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 数值 + 单位，如 "1200千卡"
 */
public class MyValueFormatter extends ValueFormatter {

    /**
     * Pattern "0" rounds away decimals: 1199.6 with suffix 千卡 gives "1200千卡".
     */
    private final DecimalFormat format = new DecimalFormat("0");
    private final String suffix;

    public MyValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }
}
