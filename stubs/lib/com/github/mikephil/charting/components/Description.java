// Stand-in for MPAndroidChart 3.1 Description: the chart's description component.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
