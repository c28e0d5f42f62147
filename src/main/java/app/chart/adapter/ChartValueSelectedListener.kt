/*
 * Reacts to taps on the expenses pie chart. Selecting a slice writes that category's label, amount
 * and share into the center text, then narrows the line chart and top items to the category.
 * Clearing the selection restores the given center text and passes null to both bind methods.
 */
package app.chart.adapter

import android.content.Context
import app.bills.BillCategory
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixveren.mywallet.R

class ChartValueSelectedListener(val outer: ExpensesStructureChart,
    val holder: ExpensesStructureChart.ExpensesStructureHolder,
    val centerText: String,
    val context: Context): OnChartValueSelectedListener {
    override fun onNothingSelected() {
        holder.mChart.centerText = centerText
        holder.mChart.invalidate()
        outer.bindLineChart(holder, null)
        outer.bindTopItems(holder, null)
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Throws if the entry is not a `PieEntry`; its `data` must be a `BillCategory`.
        val entry = e as PieEntry
        // The percentage is the category amount divided by totalAmount, so 25 out of 100 formats
        // as 25% with a percent pattern. The !! throws if the category has no amount in
        // totalsByCategory.
        holder.mChart.centerText =
            context.getString(R.string.chart_expenses_structure_text,
                entry.label, outer.compactAmountFormat.format(outer.totalsByCategory[(entry.data as BillCategory)]!!),
                outer.percentFormat.format(outer.totalsByCategory[(entry.data as BillCategory)]?.div(outer.totalAmount)))
        // Redraws the pie chart so the new center text appears.
        holder.mChart.invalidate()
        outer.bindLineChart(holder, entry.data as BillCategory)
        outer.bindTopItems(holder, entry.data as BillCategory)
    }

}
