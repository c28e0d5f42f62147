package com.ixveren.mywallet.ui

import android.os.Bundle
import android.view.View
import app.bills.coroutines.ShowChartNoteRunnable
import app.bills.coroutines.SingleFragmentActivity
import app.res.ViewIds
import app.screenshot.ChartListFragment
import com.ixveren.mywallet.R

/**
 * The add-chart page: every chart type previewed from sample bills (ChartListFragment in its
 * add-chart mode), with a hint on how to put one on the home page.
 */
class AddChartActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_chart)
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ChartListFragment.newInstance(true))
                .commit()
        }
        // Posted to the container, so the note runs after the view is attached; this also runs
        // after every recreation.
        findCachedViewById(ViewIds.container).post(ShowChartNoteRunnable(this))
    }

    // a view of this page's layout (ShowChartNoteRunnable finds the container with it)
    fun findCachedViewById(id: Int): View = findViewById(id)
}
