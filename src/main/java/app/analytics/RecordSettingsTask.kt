/*
 * Builds a map from every ChartType name to "true" if at least one stored home chart has that
 * type, or "false" otherwise. It then posts that map, with the task, to SettingsChartsTracker on
 * the main thread.
 */
package app.analytics

import android.content.Context
import android.os.Handler
import app.bills.HomeChartDaoImpl
import app.chart.adapter.ChartType
import com.ixveren.mywallet.persistence.HomeChartsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * 记录用户首页各图表是否启用，并把结果交给主线程处理
 */
suspend fun RecordSettingsTask.recordSettings() {
    val dao = HomeChartsDatabase.getInstance(context).homeChartDao() as HomeChartDaoImpl
    val chartList = dao.getAll()
    val chartsMap = mutableMapOf<String, String>()
    chartList.forEach {
        // Several charts of one type just rewrite the same key, so each type appears once.
        chartsMap[it.chartType.name] = "true"
    }
    // Only types absent from chartsMap are added, so the merge never overwrites a "true". For
    // example, stored charts of types A and B, with ChartType values A, B and C, give A=true,
    // B=true, C=false.
    val map = (chartsMap + mutableMapOf(
        * (ChartType.values().filter {
            !chartsMap.containsKey(it.name)
        }.map {
            it.name to "false"
        }.toTypedArray())
    )).toMutableMap()
    Handler(context.mainLooper).post(SettingsChartsTracker(this, map))
}

/**
 * The block that MainActivity launches on the IO dispatcher once a day: records the home charts'
 * settings of [context].
 */
class RecordSettingsTask(@JvmField val context: Context, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = recordSettings()
}
