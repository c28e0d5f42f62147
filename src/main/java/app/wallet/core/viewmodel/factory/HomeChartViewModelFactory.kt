package app.wallet.core.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bills.HomeChartDao
import app.wallet.core.viewmodel.HomeChartViewModel

/**
 * Builds HomeChartViewModel over the given home-chart DAO.
 */
class HomeChartViewModelFactory(private val homeChartDao: HomeChartDao) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; every request gets a HomeChartViewModel over the same DAO.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeChartViewModel(homeChartDao) as T
}
