/*
 * Saves a newly chosen time filter for the item's stored HomeChart, as a suspend block for a
 * coroutine launch.
 */
package app.chart.adapter

import app.bills.HomeChart
import app.timefilter.TimeFilterType
import com.ixveren.mywallet.persistence.HomeChartsDatabase
import kotlinx.coroutines.CoroutineScope

internal class FilterDialogCoroutine(
    private val owner: TimeFilterDialogClickListener,
    private val filter: TimeFilterType
) : suspend (CoroutineScope) -> Unit {

    // the coroutine block that launch runs
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        val context = owner.context
        val dao = HomeChartsDatabase.getInstance(context).homeChartDao()
        // If item.filter is null, nothing happens. Otherwise a copy with the same id, timestamp
        // and chart type but the new filter is inserted and then given back to the item.
        owner.item.filter?.apply {
            val updatedChart = HomeChart(id, timestamp, this@FilterDialogCoroutine.filter, chartType)
            dao.insert(updatedChart)
            owner.item.setFilter(updatedChart)
        }
    }
}
