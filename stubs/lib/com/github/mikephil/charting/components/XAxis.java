// Stand-in for MPAndroidChart 3.1 XAxis: label position of the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition pos) { mPosition = pos; }
}
