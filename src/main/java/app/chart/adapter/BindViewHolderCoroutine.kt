package app.chart.adapter

import app.bills.HomeChart
import app.bills.HomeChartDao

internal class BindViewHolderCoroutine(
    private val dao: HomeChartDao,
    private val item: HomeChart
) {

    /**
     * Writes the chart record through the DAO on whatever thread calls run(); nothing here
     * switches threads.
     */
    fun run() {
        dao.insert(item)
    }
}
