/*
 * Fill formatter that anchors a line chart's filled area at y = 0, so the shading lies between the
 * curve and zero whatever the axis range.
 */
package app.chart.adapter;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public final class ZeroFillFormatter implements IFillFormatter {
    public static final ZeroFillFormatter INSTANCE = new ZeroFillFormatter();

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return 0.0F;
    }
}
