/*
 * Reorders home charts in storage after a drag: after a pause it reads the current chart list,
 * maps adapter positions to list indices, sets the moved chart's timestamp beside the target's,
 * then increments and reinserts every chart through the DAO.
 */
package app.screenshot

import app.chart.adapter.ChartItem
import kotlinx.coroutines.CoroutineScope
import com.ixveren.mywallet.persistence.HomeChartsDatabase
import kotlinx.coroutines.delay
import kotlin.math.max

class ChartReorderCoroutine(
    private val owner: ReorderTouchCallback,
    private val fromPosition: Int,
    private val toPosition: Int,
    private val items: List<ChartItem>
) : suspend (CoroutineScope) -> Unit {

    // the coroutine block that launch runs
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(500)

        // Without a loaded chart list nothing is written.
        val result = HomeFragment.getHomeChartViewModel(owner.homeFragment)
            .homeCharts.value
            ?: return

        val dao = HomeChartsDatabase.getInstance(owner.homeFragment.context!!).homeChartDao()

        val maxIndex = max(fromPosition, toPosition)

        // Map adapter positions to stored chart indices by skipping items that are not ready
        var dbFrom = fromPosition
        var dbTo = toPosition
        var i = 0
        // Example: from 3, to 1, with only item 0 not ready, this gives dbFrom 2 and dbTo 0.
        while (i <= maxIndex) {
            if (i <= fromPosition) {
                if (!items[i].isReady) dbFrom--
            }
            if (i <= toPosition) {
                if (!items[i].isReady) dbTo--
            }

            if (i == maxIndex) {
                break
            }
            i++
        }

        // Moving down puts the chart one after the target's timestamp, moving up one before.
        val timeDiff = if (dbFrom < dbTo) 1L else -1L
        result[dbFrom].timestamp = result[dbTo].timestamp + timeDiff
        result.forEach {
            it.timestamp++
            dao.insert(it)
        }
    }
}
