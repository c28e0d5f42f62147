/*
 * Lets the user enter a new bill record or edit an existing one. The record has an amount from the
 * calculator view model, plus a category, a date and a note, all held in LiveData on
 * RecordViewModel. Observers copy each value into the summary views. A two-page pager of category
 * grids, one for expense and one for income, reports taps through the CategoryListener callbacks.
 * Picking a category moves the pager to the matching tab, and the adapter rebuilds its pages when
 * the tab changes. A bill id in the intent switches the screen to edit mode and shows the delete
 * action. Done saves only amounts above zero.
 */
package com.ixveren.mywallet.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.ixveren.mywallet.R
import app.analytics.CategoryPresets
import app.bills.coroutines.AddRecordConfirmListener
import app.bills.coroutines.dealWithArguments
import app.bills.coroutines.finishAddRecord
import app.bills.BillCategory
import app.ui.category.model.CategoryItem
import app.screenshot.CateItemFragment
import com.ixveren.mywallet.viewmodel.CalculatorViewModel
import com.ixveren.mywallet.viewmodel.RecordViewModel
import app.util.getIconDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.grandcentrix.tray.TrayPreferences
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddRecordActivity : AppCompatActivity(), CateItemFragment.CategoryListener {

    internal var editedBillId: String? = null // the edited bill's id, set by dealWithArguments

    /**
     * Request codes that onActivityResult uses to tell the full category list apart from the
     * sub-category picker. Both results are then handled the same way.
     */
    private val requestCateItem = 1
    private val requestSubCate = 2

    /**
     * Shared by onCreate and DateObserver, so the first date text and every later update use the
     * same year/month/day pattern.
     */
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)

    lateinit var mViewModel: RecordViewModel
    internal lateinit var mCalcutatorViewModel: CalculatorViewModel
    internal lateinit var mViewPagerAdapter: RecordPagerAdapter
    /**
     * Set only when the intent has a bill id. onCreateOptionsMenu reads it to show the delete
     * item, so it must be set before invalidateOptionsMenu runs.
     */
    internal var isEditMode: Boolean = false
    /**
     * Main-dispatcher scope for the edit load, the save and the first-run tip. It is cancelled in
     * onDestroy, so its jobs end with the activity.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    // the views of activity_add_record
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Each getter runs findViewById on every access and caches nothing, so these return views only
     * after setContentView has run in onCreate.
     */
    private val collapsing_toolbar_layout get() = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
    private val textview_result get() = findViewById<TextView>(R.id.textview_result)
    private val imageview_cate_summary get() = findViewById<ImageView>(R.id.imageview_cate_summary)
    private val textview_time_summary get() = findViewById<TextView>(R.id.textview_time_summary)
    private val textview_note_summary get() = findViewById<TextView>(R.id.textview_note_summary)
    private val view_pager get() = findViewById<ViewPager>(R.id.view_pager)
    private val layout_view_pager_tab get() = findViewById<TabLayout>(R.id.layout_view_pager_tab)
    private val content_layout get() = findViewById<ConstraintLayout>(R.id.content_layout)

    /**
     * The picker's zero-based month matches Calendar.set, so it is passed straight through.
     * Calendar.getInstance starts at the current moment, so the new date keeps today's time of
     * day. Replacing currentDate lets DateObserver refresh the summary.
     */
    val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        mViewModel.currentDate.value = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
    }

    // Rebuilds the pages for a new tab; CateItemObserver registers this one instance, so it is
    // added once however often the category changes.
    private val tabTypeObserver = Observer<TabType?> {
        if (it == null) return@Observer
        mViewPagerAdapter.notifyDataSetChanged()
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // A swipe or tab tap writes the new tab into the view model; fromId gives null for an
        // unknown position, and tabTypeObserver ignores null. A page change started by
        // CateItemObserver is recognised by shouldSwitchProgrammatically instead. The flag is
        // cleared here without writing tabType, because the observer sets tabType itself.
        override fun onPageSelected(position: Int) {
            if (mViewModel.shouldSwitchProgrammatically) {
                mViewModel.shouldSwitchProgrammatically = false
            } else {
                mViewModel.tabType.value = TabType.fromId(position)
            }
        }
    }

    /**
     * A plain tap makes the item the current category. The MORE entry instead opens the full list,
     * and the pick comes back through onActivityResult under requestCateItem.
     */
    override fun onCateItemClick(item: CategoryItem?) {
        if (item == null) {
            return
        }
        if (item.billType == BillCategory.MORE) {
            startActivityForResult(Intent(this, CateItemListActivity::class.java), requestCateItem)
        } else {
            mViewModel.currentCateItem.value = item
        }
    }

    /**
     * A long press opens the sub-category picker only for expense roots; OTHERS, MORE and INCOME
     * roots are ignored. The root type's code goes in the extra so the picker knows which family
     * to show.
     */
    override fun onCateItemLongClick(item: CategoryItem?) {
        if (item == null) {
            return
        }
        if (item.rootBillType !in listOf(BillCategory.OTHERS, BillCategory.MORE, BillCategory.INCOME)) {
            startActivityForResult(Intent(this, QuickPickSubCateActivity::class.java).apply {
                putExtra("argument_bill_type", item.rootBillType.code)
            }, requestSubCate)
        }
    }

    @SuppressLint("InflateParams")
    fun showNoteDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.edit_note_dialog_title)
        }
        // Inflated with a null parent because the dialog supplies its own frame, which is why the
        // InflateParams lint warning is suppressed.
        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_edittext_note, null, false)
        val editText = layout.findViewById<View>(R.id.input) as AutoCompleteTextView

        editText.setText(mViewModel.note.value)
        builder.setView(layout)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            mViewModel.note.value = editText.text.toString()
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Both requests return the chosen type as result_bill_type, and a missing extra falls back to
     * OTHERS. The code is mapped to a BillCategory and then to its preset CategoryItem. Setting
     * currentCateItem triggers CateItemObserver, which updates the icon and the tab. Cancelled or
     * empty results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            requestCateItem -> {
                if (resultCode != RESULT_OK || data == null)
                    return
                val typeCode = data.getIntExtra("result_bill_type", BillCategory.OTHERS.code)
                val category = BillCategory.lookup.findByCode(typeCode)!!
                mViewModel.currentCateItem.value = CategoryPresets.instance.findCategory(category)
            }
            requestSubCate -> {
                if (resultCode != RESULT_OK || data == null)
                    return
                val typeCode = data.getIntExtra("result_bill_type", BillCategory.OTHERS.code)
                val category = BillCategory.lookup.findByCode(typeCode)!!
                mViewModel.currentCateItem.value = CategoryPresets.instance.findCategory(category)
            }
        }
    }

    /**
     * The view models must be fetched first, because the initial amount, icon, date and tab are
     * read from them. Those reads use !!, so currentCateItem, currentDate and tabType must already
     * hold values when this screen opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_record)

        mCalcutatorViewModel = ViewModelProviders.of(this)[CalculatorViewModel::class.java]
        mViewModel = ViewModelProviders.of(this)[RecordViewModel::class.java]

        setSupportActionBar(toolbar)

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close_dark)
            setNavigationOnClickListener { finish() }
        }
        collapsing_toolbar_layout.isTitleEnabled = false

        textview_result.text = mCalcutatorViewModel.result.value?.toPlainString()
        imageview_cate_summary.setImageDrawable(
            getIconDrawable(mViewModel.currentCateItem.value!!)
        )
        textview_time_summary.text = dateFormat.format(mViewModel.currentDate.value!!.time)

        mViewPagerAdapter = RecordPagerAdapter(supportFragmentManager, TabType.getTitles(this), mViewModel)
        view_pager.currentItem = mViewModel.tabType.value!!.id
        view_pager.adapter = mViewPagerAdapter
        view_pager.addOnPageChangeListener(pageChangeListener)
        layout_view_pager_tab.setupWithViewPager(view_pager)

        // From here on, each later change of amount, expression, date, note and category is pushed
        // into the views. LiveData also delivers the current value once the activity becomes
        // active.
        mCalcutatorViewModel.result.observe(this, AmountResultObserver(this))
        mCalcutatorViewModel.expression.observe(this, TextObserver<String>(0, this))

        mViewModel.currentDate.observe(this, DateObserver(this))
        mViewModel.note.observe(this, TextObserver<String>(1, this))
        // Besides the icon, CateItemObserver aligns the pager tab and registers tabTypeObserver on
        // its first call.
        mViewModel.currentCateItem.observe(this, CateItemObserver(this))

        textview_time_summary.setOnClickListener {
            val date = mViewModel.currentDate.value!!
            DatePickerDialog(
                    this,
                    onDateSetListener,
                    date.get(Calendar.YEAR),
                    date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        textview_note_summary.setOnClickListener { showNoteDialog() }

        // An id means an existing bill is being edited. The title and edit mode are set before the
        // menu is redrawn so that delete shows, and then the id is handed to dealWithArguments on
        // the main scope. Without an id, only the add title is set.
        intent.getStringExtra(BILL_ID_KEY)?.let {
            supportActionBar!!.title = getString(R.string.record_activity_title_edit)
            isEditMode = true
            invalidateOptionsMenu()
            scope.launch {
                dealWithArguments(it)
            }
        } ?: supportActionBar!!.run {
            title = getString(R.string.record_activity_title_add)
        }

        // The long-press tip is shown once. The flag defaults to true and is cleared in the config
        // preferences before the dialog opens, so later launches skip it whatever happens to this
        // dialog.
        if (TrayPreferences(this, "config", 1)
                        .getBoolean("show_tips_for_long_click_cate", true)) {
            TrayPreferences(this, "config", 1)
                    .put("show_tips_for_long_click_cate", false)
            scope.launch {
                ConfirmDialog.show(
                        this@AddRecordActivity,
                        null,
                        returnResult = false
                ) {
                    message = "You can long press the category icon to select a sub-category you frequently used."
                    isCancelable = false
                    positiveText = getString(android.R.string.ok)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                if (BigDecimal.ZERO == mCalcutatorViewModel.result.value
                        || mCalcutatorViewModel.result.value!!.toDouble() <= 0) {
                    val snackbar = Snackbar.make(content_layout, R.string.snackbar_invalid_text,
                            Snackbar.LENGTH_LONG)
                    snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }.show()
                } else {
                    scope.launch {
                        finishAddRecord()
                    }
                }
                return true
            }
            // Delete is visible only in edit mode. OK hands the choice to AddRecordConfirmListener
            // with this activity, and Cancel just closes the dialog.
            R.id.action_delete -> {
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.dialog_remove_record_title)
                    setMessage(R.string.dialog_remove_record_message)
                    setPositiveButton(android.R.string.ok, AddRecordConfirmListener(this@AddRecordActivity))
                    setNegativeButton(android.R.string.cancel, null)
                }.show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs again after invalidateOptionsMenu in onCreate, so the delete item's visibility follows
     * isEditMode.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_record_activity_menu, menu)
        menu?.findItem(R.id.action_delete)?.isVisible = isEditMode
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * Builds one CateItemFragment per tab title. FragmentStatePagerAdapter keeps its existing
     * fragments across notifyDataSetChanged unless getItemPosition answers POSITION_NONE.
     * needsRefresh becomes true on a change and false again once the page for the current tab is
     * rebuilt.
     */
    internal class RecordPagerAdapter(
            fm: FragmentManager,
            private val mTitles: List<String>,
            private val mViewModel: RecordViewModel
    ) : FragmentStatePagerAdapter(fm) {

        private var needsRefresh = false

        override fun getItemPosition(obj: Any): Int {
            // After notifyDataSetChanged() every page is dropped so it gets recreated
            return if (needsRefresh) POSITION_NONE else POSITION_UNCHANGED
        }

        /**
         * Only the page whose position equals the current tab's id gets the current category's
         * bill type; every other page is built with FOOD.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == mViewModel.tabType.value!!.id) {
                synchronized(this@RecordPagerAdapter) {
                    needsRefresh = false
                }
                CateItemFragment.FACTORY.newInstance(4, position, mViewModel.currentCateItem.value!!.billType)
            } else CateItemFragment.FACTORY.newInstance(4, position, BillCategory.FOOD)
        }


        override fun getCount() = mTitles.size

        override fun getPageTitle(position: Int) = mTitles[position]

        override fun notifyDataSetChanged() {
            synchronized(this@RecordPagerAdapter) {
                needsRefresh = true
            }
            super.notifyDataSetChanged()
        }
    }

    companion object {
        const val BILL_ID_KEY = "key_edit_bill_id"
    }

    /**
     * The id doubles as the pager position: EXPENSE is page 0 and INCOME is page 1. getTitles
     * lists titles in declaration order, so that order must match the ids.
     */
    enum class TabType(val id: Int, @StringRes val titleRes: Int) {
        EXPENSE(0, R.string.tab_title_expense),
        INCOME(1, R.string.tab_title_income);

        companion object {
            private val typesById = values().associateBy { it.id }

            fun fromId(id: Int): TabType? = typesById[id]

            fun getTitles(context: Context) = values().map { context.resources.getString(it.titleRes) }
        }
    }

    /**
     * Shows the amount both in the result text and as the collapsing toolbar title, and copies it
     * into RecordViewModel through setResult. A null amount clears both texts.
     */
    private class AmountResultObserver(private val activity: AddRecordActivity) : Observer<BigDecimal> {
        override fun onChanged(result: BigDecimal?) {
            with(activity) {
                textview_result.text = result?.toPlainString()
                collapsing_toolbar_layout.title = result?.toPlainString()
                mViewModel.setResult(result)
            }
        }
    }

    /**
     * Ignores null dates; otherwise it formats with the same dateFormat that onCreate uses.
     */
    private class DateObserver(private val activity: AddRecordActivity) : Observer<Calendar> {
        override fun onChanged(date: Calendar?) {
            with(activity) {
                date ?: return
                textview_time_summary.text = dateFormat.format(date.time)
            }
        }
    }

    /**
     * Keeps the pager on the tab that fits the chosen category: INCOME, OTHERS and MORE roots go
     * to the income page, and every other root goes to the expense page. For example, picking a
     * FOOD item while tabType is INCOME sets shouldSwitchProgrammatically and moves the pager to
     * page 0. The resulting onPageSelected clears the flag instead of writing tabType, and tabType
     * then becomes EXPENSE here.
     */
    private class CateItemObserver(
            private val activity: AddRecordActivity
    ) : Observer<CategoryItem> {
        override fun onChanged(item: CategoryItem?) {
            with(activity) {
                item ?: return
                val cateItem = mViewModel.currentCateItem.value ?: return
                imageview_cate_summary.setImageDrawable(applicationContext.getIconDrawable(cateItem))
                if (cateItem.rootBillType in listOf(BillCategory.INCOME, BillCategory.OTHERS, BillCategory.MORE)) {
                    // The flag is raised only when the pager moves, as only then a page change
                    // comes to clear it.
                    if (view_pager.currentItem != TabType.INCOME.id) {
                        mViewModel.shouldSwitchProgrammatically = true
                        view_pager.currentItem = TabType.INCOME.id
                    }
                    mViewModel.tabType.value = TabType.INCOME
                } else {
                    if (mViewModel.tabType.value!! != TabType.EXPENSE) {
                        mViewModel.shouldSwitchProgrammatically = true
                        view_pager.currentItem = TabType.EXPENSE.id
                    }
                    mViewModel.tabType.value = TabType.EXPENSE
                }
                // One tabType observer, registered on the first category change and removed when
                // this activity is destroyed, calls notifyDataSetChanged when the tab becomes
                // non-null.
                mViewModel.tabType.observe(this, tabTypeObserver)
            }
        }
    }
}
