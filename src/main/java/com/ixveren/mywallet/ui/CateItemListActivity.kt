package com.ixveren.mywallet.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.bills.coroutines.CateItemResultObserver
import app.bills.coroutines.SingleFragmentActivity
import app.screenshot.CategoryFragment
import app.wallet.core.viewmodel.CategoryViewModel
import com.ixveren.mywallet.R

/**
 * The full category list: the category browser, whose pick is returned as "result_bill_type".
 */
class CateItemListActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cate_item_list)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, CategoryFragment()).commit()
        }
        // This is outside the savedInstanceState check, so the observer is registered again after
        // each recreation; the activity-scoped view model survives and the restored fragment
        // shares it.
        ViewModelProviders.of(this).get(CategoryViewModel::class.java).selection
                .observe(this, CateItemResultObserver<Any>(this))
    }
}
