// Stand-in for MPAndroidChart's Entry: one value of a chart, at x with value y, plus optional data.
package com.github.mikephil.charting.data;

public class Entry {
    private final float mX;
    private final float mY;
    private final Object mData;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.mX = x;
        this.mY = y;
        this.mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    /** The object attached to this entry when it was made, or null. */
    public Object getData() {
        return mData;
    }
}
