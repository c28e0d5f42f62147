/*
 * Sets where the expense line chart's fill area ends: at the current minimum of the holder's left
 * axis. bindLineChart fixes that minimum at 0, so the area is shaded from the curve down to zero.
 */
package app.chart.adapter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public final class LineFillFormatter implements IFillFormatter {
    public final ExpensesStructureChart.ExpensesStructureHolder holder;

    public LineFillFormatter(ExpensesStructureChart.ExpensesStructureHolder expensesStructureHolder) {
        holder = expensesStructureHolder;
    }

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        AxisBase leftAxis = holder.mLineChart.getAxisLeft();
        return leftAxis.getAxisMinimum();
    }
}
