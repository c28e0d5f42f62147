// Stand-in for MPAndroidChart's PieChart: a pie chart view that keeps its centre text and slice
// settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mCenterTextSize;
    private boolean mDrawCenterText = true;
    private float mMinAngleForSlices;
    /**
     * Both radii start at 0 here, while the library starts them at 50 and 55 percent.
     */
    private float mHoleRadius;
    private float mTransparentCircleRadius;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text in the hole of the pie. */
    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setCenterTextSizePixels(float sizePixels) {
        mCenterTextSize = sizePixels / getResources().getDisplayMetrics().density;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** The smallest angle (in degrees) a slice is drawn with, however small its value. */
    public void setMinAngleForSlices(float minAngle) {
        mMinAngleForSlices = minAngle;
    }

    /** The hole's radius, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** The radius of the see-through circle around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** Whether the slice labels are drawn on the slices. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }
}
