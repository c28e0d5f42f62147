/*
 * Deletes the item's stored HomeChart by its id after a 500 ms wait, as a suspend block for a
 * coroutine launch.
 */
package app.chart.adapter

import com.ixveren.mywallet.persistence.HomeChartsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PopupMenuCoroutine(private val owner: ChartMenuItemClickListener) : suspend (CoroutineScope) -> Unit {

    // the coroutine block that launch runs
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // delay suspends rather than blocks, so the thread stays free during the wait.
        delay(500)
        val dao = HomeChartsDatabase.getInstance(owner.context).homeChartDao()
        owner.item.filter?.apply { dao.deleteById(id) }
    }
}
