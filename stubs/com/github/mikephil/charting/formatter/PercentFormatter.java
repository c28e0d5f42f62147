// Stand-in for MPAndroidChart's PercentFormatter: shows pie values as percentages with one
// decimal.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {
    private final PieChart mPieChart;

    /** For the values of the given pie chart. */
    public PercentFormatter(PieChart pieChart) {
        this.mPieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
