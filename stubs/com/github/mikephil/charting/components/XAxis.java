// Stand-in for MPAndroidChart's XAxis: the horizontal axis, with where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the labels are put. */
    public enum XAxisPosition {
        TOP,
        BOTTOM,
        BOTH_SIDED
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Keeps the first and last label inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
