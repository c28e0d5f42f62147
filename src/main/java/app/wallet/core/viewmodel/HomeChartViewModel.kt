package app.wallet.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.bills.HomeChart
import app.bills.HomeChartDao

/**
 * Holds the charts saved to the home page; Room refreshes the list whenever the table changes.
 */
class HomeChartViewModel(homeChartDao: HomeChartDao) : ViewModel() {
    /**
     * Queried once per view model; all observers share this LiveData.
     */
    val homeCharts: LiveData<List<HomeChart>> = homeChartDao.observeAll()
}
