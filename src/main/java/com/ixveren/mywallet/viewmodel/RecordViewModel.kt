package com.ixveren.mywallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.CategoryPresets
import app.bills.BillCategory
import app.ui.category.model.CategoryItem
import com.ixveren.mywallet.ui.AddRecordActivity.TabType
import java.math.BigDecimal
import java.util.Calendar

/**
 * The record being added or edited: its date (now), tab (expense), category (food) and note (none).
 */
class RecordViewModel : ViewModel() {
    /**
     * Taken when the view model is made, so a record left open past midnight keeps the earlier
     * date.
     */
    val currentDate = MutableLiveData<Calendar>(Calendar.getInstance())
    val tabType = MutableLiveData<TabType?>(TabType.EXPENSE)
    /**
     * Looked up once, from the presets, when the view model is made.
     */
    val currentCateItem = MutableLiveData<CategoryItem>(CategoryPresets.instance.findCategory(BillCategory.FOOD))
    val note = MutableLiveData<String>("")

    // set while the pager is moved by code, so that its page change does not write tabType
    var shouldSwitchProgrammatically = false

    // the keypad's result as last shown
    var amount: BigDecimal? = null
        private set

    /**
     * Accepts null, which clears the stored amount.
     */
    fun setResult(result: BigDecimal?) {
        amount = result
    }
}
