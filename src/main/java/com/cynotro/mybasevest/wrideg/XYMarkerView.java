/*
 * Chart marker that labels the touched entry with its x value, as text from the given axis
 * formatter, and its y value as whole kilocalories, placed above the point.
 */
package com.cynotro.mybasevest.wrideg;

import android.content.Context;
import android.widget.TextView;

import com.cynotro.mybasevest.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 柱状图标记：显示所点柱子的星期和热量，如 "周三：420千卡"
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.view_marker);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super.refreshContent, which measures and lays out the marker with
        // it; x 2 and y 420.7 under the weekday formatter read "周三：420千卡".
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX()) + "：" + (int) e.getY() + "千卡");
        super.refreshContent(e, highlight);
    }

    //标记显示在柱子正上方
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
