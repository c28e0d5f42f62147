/*
 * Shows a monthly budget card. applyFilter adds up the spending in the filtered bills, and
 * bindViewHolder compares that total with the budget read from AppConfig. It writes the remaining
 * amount as text and draws a single horizontal bar scaled to the budget. When the stored budget is
 * zero, the card shows only a prompt to set one. showSetBudgetDialog builds the dialog where a
 * budget is entered and passes the OK press to SetValueDialogClickListener.
 */
package app.chart.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppConfig
import app.bills.Bill
import app.res.ViewIds
import app.ui.adapter.ChartAdapter
import app.util.formatAmount
import androidx.appcompat.app.AlertDialog
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.ixveren.mywallet.R

class BudgetChartItem(values: List<Bill>) : BaseChartAdapter(values) {

    class BudgetViewHolder(view: View) : ChartHeaderViewHolder(view, null) {

        init {
            // the budget item's root view must be a CardView
            view as CardView
        }

        val chart: HorizontalBarChart = mView.findViewById(ViewIds.chart)
        val setBudgetText: TextView = mView.findViewById(ViewIds.set_budget_text)
    }

    companion object {

        /**
         * Builds an OK/Cancel dialog whose input is filled in only when a nonzero budget already
         * exists. The item, holder and position are passed on to the OK listener.
         */
        @JvmStatic fun showSetBudgetDialog(
            item: BudgetChartItem,
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val adapter = item.adapter!! as ChartAdapter
            val context = adapter.context
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.dialog_set_budget_title)
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_edit_budget, null, false)
            val valueEditText = dialogView.findViewById<AutoCompleteTextView>(R.id.input)
            // A zero budget counts as unset, so the field stays empty instead of showing 0.0.
            if (AppConfig.getBudgetByMonth(context) != 0f) {
                valueEditText.setText(AppConfig.getBudgetByMonth(context).toString())
            }
            builder.setView(dialogView)
            builder.setPositiveButton(android.R.string.ok,
                SetValueDialogClickListener(item, context, valueEditText, holder, position))
            builder.setNegativeButton(android.R.string.cancel, CancelDialogClickListener.instance)
            builder.show()
        }
    }

    override fun getViewType(): ChartViewType = ChartViewType.BUDGET_CHART
    override fun isReady(): Boolean
        = expanded

    /**
     * Expenses in the current filter, summed as a positive number. applyFilter recomputes it and
     * bindViewHolder reads it.
     */
    private var expanded: Boolean = false
    private var totalExpense: Float = 0f

    override fun getDragFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Returning 0 disables dragging, so the budget card always stays in place.
        return 0
    }

    override fun applyFilter() {
        // super has to run first because it fills filteredValues, which the loop below reads.
        super.applyFilter()
        // The total is reset before summing, so repeated calls don't add onto the previous total.
        totalExpense = 0f
        for (bill in filteredValues) {
            // Only negative amounts count, and their sign is flipped. For example, bills of -20.5,
            // +100 and -4.5 give a totalExpense of 25.
            if (bill.amount < 0) {
                totalExpense += -bill.amount.toFloat()
            }
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The parent binds first. Any holder that isn't a BudgetViewHolder gets no budget-specific
        // setup.
        super.bindViewHolder(holder, position)
        if (holder !is BudgetViewHolder) {
            return
        }
        val context = holder.chart.context
        val budget = AppConfig.getBudgetByMonth(context)
        holder.titleText.setText(R.string.chart_budget_title)
        holder.summaryText.setText(R.string.chart_budget_summary)
        // Shows what is left of the budget. With a budget of 100 and a totalExpense of 25 it shows
        // 75, and it goes negative once spending passes the budget.
        holder.amountText.setText(
            formatAmount(holder.mView.context, (budget - totalExpense).toDouble(), amountFormat)
        )
        holder.settingsIcon.visibility = View.GONE
        // With no budget set, only the prompt shows and the chart, title and preview are hidden.
        // The bar below is still built.
        if (AppConfig.getBudgetByMonth(context) == 0f) {
            holder.setBudgetText.visibility = View.VISIBLE
            holder.chart.visibility = View.GONE
            holder.titleLayout.visibility = View.GONE
            holder.previewLayout.visibility = View.GONE
        } else {
            holder.setBudgetText.visibility = View.GONE
            holder.chart.visibility = View.VISIBLE
            holder.titleLayout.visibility = View.VISIBLE
            holder.previewLayout.visibility = View.VISIBLE
        }
        holder.bottomLayout.visibility = View.GONE
        // The prompt and the chart each get an ItemActionListener, and the two differ only in
        // their first argument, 0 or 1.
        holder.setBudgetText.setOnClickListener(ItemActionListener(0, position, this, holder))
        holder.chart.setOnClickListener(ItemActionListener(1, position, this, holder))
        val budgetMonthly = AppConfig.getBudgetByMonth(holder.mView.context)

        val entries = listOf(BarEntry(1f, totalExpense))
        val set1 = BarDataSet(entries, "")
        // The bar is green while spending is within the budget and red once it goes over. Spending
        // 100 of a 100 budget is still green.
        set1.setColors(
            listOf(
                ContextCompat.getColor(
                    holder.mView.context,
                    if (totalExpense <= budgetMonthly) R.color.chart_bar_green else R.color.chart_bar_red
                )
            )
        )
        set1.barShadowColor = ContextCompat.getColor(holder.mView.context, R.color.chart_budget_gray)

        val data = BarData(set1)
        data.setDrawValues(false)

        holder.chart.data = data
        holder.chart.setDrawValueAboveBar(false)

        holder.chart.description.isEnabled = false

        val xAxis = holder.chart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.granularity = 1f
        xAxis.labelCount = 2
        xAxis.axisMinimum = 0.1f
        xAxis.isEnabled = false

        val left = holder.chart.axisLeft
        left.axisMinimum = 0f
        // Pinning the value axis to 0..budget makes the bar's length a share of the budget. For
        // example, 25 of 100 fills a quarter, with the gray bar shadow behind it.
        left.axisMaximum = budgetMonthly
        left.isEnabled = false

        holder.chart.axisRight.isEnabled = false

        val legend = holder.chart.legend
        legend.isEnabled = false

        holder.chart.isDragEnabled = false
        holder.chart.setScaleEnabled(false)
        holder.chart.setDrawBarShadow(true)
        holder.chart.setHighlightPerTapEnabled(false)
        holder.chart.animateY(ChartAnimation.getAnimationDuration(), ChartAnimation.easingFunction)

        // The data object is replaced on every bind, so the chart recomputes its ranges before
        // invalidate redraws it.
        holder.chart.notifyDataSetChanged()
        holder.chart.invalidate()
    }
}
