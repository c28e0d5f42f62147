package com.ixveren.mywallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal

/**
 * What the keypad has typed (expression, e.g. "12+3") and its value (result), shared by the
 * keypad and the add-record screen.
 */
class CalculatorViewModel : ViewModel() {
    /**
     * Starts with no value, unlike result, which starts at zero.
     */
    val expression = MutableLiveData<String>()
    val result = MutableLiveData<BigDecimal>(BigDecimal.ZERO)
}
