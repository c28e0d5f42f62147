// Stand-in for MPAndroidChart's RadarChart: only a view type here (the app looks it up in a
// layout and gives it no data), so it takes any chart data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * This takes any chart data, while the library's takes only RadarData.
 */
public class RadarChart extends Chart<ChartData<? extends IDataSet<? extends Entry>>> {
    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
