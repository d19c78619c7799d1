// Stand-in for MPAndroidChart 3.1 Highlight: the touched value handed to a marker (the stand-in chart highlights nothing).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
