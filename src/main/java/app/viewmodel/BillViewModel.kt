package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.bills.Bill
import app.bills.BillDao

/**
 * Holds the list of all bills, newest first. The home, record-list and statistics pages observe
 * this one list; Room refreshes it whenever the bills table changes.
 */
class BillViewModel(billDao: BillDao) : ViewModel() {
    /**
     * Read once when the view model is made; every observer of this view model shares the same
     * LiveData.
     */
    val allBills: LiveData<List<Bill>> = billDao.getAllBills()
}
