/*
 * Card that plots the running total of cash flow over the selected time range. applyFilter turns
 * the filtered bills into chartPoints, which are pairs of bucket timestamp and running total.
 * bindViewHolder draws these points as a smoothed, filled line at x positions 0, 1, 2 and so on,
 * and labels those positions with the timestamps through DateAxisFormatter. The amount text shows
 * the last running total. chartPoints starts empty, so binding before applyFilter clears the chart
 * and shows 0.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixveren.mywallet.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import app.util.UtilsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import androidx.core.content.ContextCompat;

public final class LineChartItem extends BaseLineChartItem {
    public List<Pair<Long, Double>> chartPoints;

    public LineChartItem(List<Bill> values) {
        super(values);
        if(values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }

        // Starting empty keeps bindViewHolder on its clear-chart path until applyFilter has run.
        this.chartPoints = EmptyList.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if(holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        super.bindViewHolder(holder, index);
        // Other holder types get only the base binding.
        if(!(holder instanceof LineChartHolder)) {
            return;
        }

        // With no points the chart is cleared, but the title, the summary and an amount of 0 are
        // still set below.
        if(this.chartPoints.isEmpty()) {
            ((LineChartHolder)holder).chart.clear();
        } else {
            Context context = ((LineChartHolder)holder).mView.getContext();
            ArrayList<Entry> entries = new ArrayList<Entry>();
            int size = this.chartPoints.size();
            // Each point gets the next whole x position, so three points land at 0, 1 and 2.
            float x = 0.0F;

            // A single point is drawn as a flat line across two positions
            if(size == 1) {
                // A single point of 250.0 becomes the entries (0, 250) and (1, 250).
                entries.add(new Entry(0.0F, (float)((Number)this.chartPoints.get(0).getSecond()).doubleValue()));
                entries.add(new Entry(1.0F, (float)((Number)this.chartPoints.get(0).getSecond()).doubleValue()));
            } else {
                for(Pair<Long, Double> point : this.chartPoints) {
                    entries.add(new Entry(x, (float)((Number)point.getSecond()).doubleValue()));
                    x += 1.0F;
                }
            }

            LineDataSet dataSet = new LineDataSet(entries, "");
            // Horizontal bezier mode with intensity 0.2 smooths the curve drawn between buckets.
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setCubicIntensity(0.2F);
            dataSet.setDrawFilled(true);
            dataSet.setDrawCircles(false);
            dataSet.setLineWidth(1.8F);
            dataSet.setCircleRadius(4.0F);
            dataSet.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            dataSet.setFillColor(ContextCompat.getColor(context, R.color.colorPrimary));
            dataSet.setFillAlpha(100);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            // The fill is anchored at y = 0, so a stretch where the running total is negative is
            // shaded between the line and zero.
            dataSet.setFillFormatter(ZeroFillFormatter.INSTANCE);
            LineData chartData = new LineData(dataSet);
            chartData.setDrawValues(false);
            ((LineChartHolder)holder).chart.setData(chartData);
            Description description = ((LineChartHolder)holder).chart.getDescription();
            Intrinsics.checkExpressionValueIsNotNull(description, "holder.mChart.description");
            description.setEnabled(false);
            ((LineChartHolder)holder).chart.setTouchEnabled(false);
            ((LineChartHolder)holder).chart.setDrawGridBackground(false);
            ((LineChartHolder)holder).chart.setMaxHighlightDistance(300F);
            XAxis xAxis = ((LineChartHolder)holder).chart.getXAxis();
            Intrinsics.checkExpressionValueIsNotNull(xAxis, "xAxis");
            xAxis.setEnabled(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setLabelCount(4);
            Map<Integer, Long> chartPointsMap;
            // The single-point case labels positions 0 and 1 with the range's startTime and
            // endTime, matching the two entries drawn above.
            if(this.chartPoints.size() == 1) {
                chartPointsMap = MapsKt.mapOf(new Pair[]{new Pair<>(0, this.startTime), new Pair<>(1, this.endTime)});
            } else {
                Iterable<Pair<Long, Double>> points = this.chartPoints;
                // The map is pre-sized from the point count with Kotlin's collection helpers, with
                // a floor of 16.
                int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(points, 10));
                int capacity = 16;
                if(expectedSize >= 16) {
                    capacity = expectedSize;
                }

                chartPointsMap = new LinkedHashMap<Integer, Long>(capacity);
                for(Pair<Long, Double> point : points) {
                    // Each timestamp is keyed by its point's list position, found with indexOf.
                    int position = this.chartPoints.indexOf(point);
                    chartPointsMap.put(Integer.valueOf(position), point.getFirst());
                }
            }

            // The formatter receives the position-to-timestamp map and the period resolved from
            // the time filter.
            xAxis.setValueFormatter(new DateAxisFormatter(chartPointsMap, this.timeFilter.resolvePeriod()));
            YAxis yAxis = ((LineChartHolder)holder).chart.getAxisLeft();
            Intrinsics.checkExpressionValueIsNotNull(yAxis, "yAxis");
            yAxis.setEnabled(true);
            yAxis.setLabelCount(5);
            YAxis rightAxis = ((LineChartHolder)holder).chart.getAxisRight();
            Intrinsics.checkExpressionValueIsNotNull(rightAxis, "holder.mChart.axisRight");
            rightAxis.setEnabled(false);
            Legend legend = ((LineChartHolder)holder).chart.getLegend();
            Intrinsics.checkExpressionValueIsNotNull(legend, "holder.mChart.legend");
            legend.setEnabled(false);
            ((LineChartHolder)holder).chart.setTouchEnabled(false);
            Chart chart = ((LineChartHolder)holder).chart;
            // The Y animation uses the shared duration and easing from ChartAnimation, and
            // notifyDataSetChanged plus invalidate then make the chart redraw with the new data.
            int duration = ChartAnimation.getAnimationDuration();
            chart.animateY(duration, ChartAnimation.getEasingFunction());
            ((LineChartHolder)holder).chart.notifyDataSetChanged();
            ((LineChartHolder)holder).chart.invalidate();
        }

        ((LineChartHolder)holder).titleText.setText(R.string.chart_integral_cash_flow_title);
        ((LineChartHolder)holder).summaryText.setText(R.string.chart_integral_cash_flow_summary);
        TextView amountText = ((LineChartHolder)holder).amountText;
        Context context = ((LineChartHolder)holder).mView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "holder.mView.context");
        // The headline amount is the last running total: 70.0 when the totals are 100.0, 40.0 and
        // 70.0, and 0 when there are no points.
        double lastAmount = this.chartPoints.isEmpty() ? 0.0 : ((Number)CollectionsKt.last(this.chartPoints).getSecond()).doubleValue();
        amountText.setText(UtilsKt.formatAmount(context, lastAmount, this.amountFormat));
    }

    @Override
    public void applyFilter() {
        // Base filtering runs before the filtered values are read.
        super.applyFilter();
        List<Bill> filteredValues = this.getFilteredValues();
        // Aggregating with true yields a running total per bucket, summed through IntegralAmountSum.
        this.chartPoints = this.timeFilter.aggregate(filteredValues, true, IntegralAmountSum.INSTANCE);
    }
}
