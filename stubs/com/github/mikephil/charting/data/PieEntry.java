// Stand-in for MPAndroidChart's PieEntry: one slice of a pie, with its value, label and data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String mLabel;

    /** The value is the entry's y; a slice has no x of its own, so x is 0. */
    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
