/*
 * Wraps one HomeChart insert as a suspend block, so that launching it in a coroutine runs
 * dao.insert(item).
 */
package app.chart.adapter

import app.bills.HomeChart
import app.bills.HomeChartDao
import kotlinx.coroutines.CoroutineScope

internal class AddToHomeCoroutine(
    private val dao: HomeChartDao,
    private val item: HomeChart
) : suspend (CoroutineScope) -> Unit {

    // the coroutine block that launch runs
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        dao.insert(item)
    }
}
