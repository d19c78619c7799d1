// Stand-in for MPAndroidChart 3.1 IMarker: the type of a chart's marker (the stand-in chart never draws one).
package com.github.mikephil.charting.components;

public interface IMarker {
}
