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
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.ixveren.mywallet.R
import app.analytics.CategoryPresets
import app.bills.BillCategory
import app.ui.category.model.CategoryItem
import app.screenshot.CateItemFragment
import com.ixveren.mywallet.viewmodel.CalculatorViewModel
import com.ixveren.mywallet.viewmodel.RecordViewModel
import kotlinx.android.synthetic.main.activity_add_record.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lib.preference.helper.PreferenceHelper
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddRecordActivity : AppCompatActivity(), CateItemFragment.CategoryListener {

    private var note: String? = null

    private val requestCateItem = 1
    private val requestSubCate = 2

    /**
     * Locale.ENGLISH keeps digits and separators fixed whatever the device locale is, for example
     * 2020/03/07.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)

    private lateinit var mViewModel: RecordViewModel
    private lateinit var mCalcutatorViewModel: CalculatorViewModel
    private lateinit var mViewPagerAdapter: RecordPagerAdapter
    private var isEditMode: Boolean = false
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * month is zero-based, as Calendar expects, so it is passed through unchanged. The time of day
     * comes from the current moment.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        mViewModel.currentDate.value = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // A page change caused by code clears the flag and skips the write, so tabType keeps
            // the value the observer already set rather than being echoed back from the pager.
            if (mViewModel.shouldSwitchProgrammatically) {
                mViewModel.shouldSwitchProgrammatically = false
            } else {
                mViewModel.tabType.value = TabType.fromId(position)
            }
        }
    }

    override fun onCateItemClick(item: CategoryItem?) {
        if (item == null) {
            return
        }
        // MORE opens the full category list, and its pick comes back in onActivityResult. Any
        // other item is selected at once.
        if (item.billType == BillCategory.MORE) {
            startActivityForResult(Intent(this, CateItemListActivity::class.java), requestCateItem)
        } else {
            mViewModel.currentCateItem.value = item
        }
    }

    override fun onCateItemLongClick(item: CategoryItem?) {
        if (item == null) {
            return
        }
        // Sub-categories are offered only for root types outside OTHERS, MORE and INCOME.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            requestCateItem -> {
                if (resultCode != RESULT_OK || data == null)
                    return
                // A missing extra defaults to OTHERS. lookup must return non-null for any returned
                // code, or the !! throws.
                val typeCode = data.getIntExtra("result_bill_type", BillCategory.OTHERS.code)
                val category = BillCategory.lookup(typeCode)!!
                mViewModel.currentCateItem.value = CategoryPresets.findCategory(category)
            }
            requestSubCate -> {
                if (resultCode != RESULT_OK || data == null)
                    return
                val typeCode = data.getIntExtra("result_bill_type", BillCategory.OTHERS.code)
                val category = BillCategory.lookup(typeCode)!!
                mViewModel.currentCateItem.value = CategoryPresets.findCategory(category)
            }
        }
    }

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

        // The views are filled from current view-model values before the observers are attached.
        // The !! assumes the view model sets both a date and a category.
        textview_result.text = mCalcutatorViewModel.result.value?.toPlainString()
        imageview_cate_summary.setImageDrawable(
            getIconDrawable(mViewModel.currentCateItem.value!!)
        )
        textview_time_summary.text = dateFormat.format(mViewModel.currentDate.value!!.time)

        mViewPagerAdapter = RecordPagerAdapter(supportFragmentManager, TabType.getTitles(this), mViewModel)
        // The current item is set before the adapter is attached, so the pager opens on the tab
        // held by the view model. The listener is added afterwards, so this initial selection does
        // not write tabType.
        view_pager.currentItem = mViewModel.tabType.value!!.id
        view_pager.adapter = mViewPagerAdapter
        view_pager.addOnPageChangeListener(pageChangeListener)
        layout_view_pager_tab.setupWithViewPager(view_pager)

        mCalcutatorViewModel.result.observe(this, AmountResultObserver(this))
        mCalcutatorViewModel.note.observe(this, Observer {
            note = it
        })

        mViewModel.currentDate.observe(this, DateObserver(this))
        mViewModel.note.observe(this, Observer {
            note = it
        })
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

        // A bill id in the intent switches to edit mode. The menu is rebuilt here so the delete
        // item becomes visible.
        intent.getStringExtra(BILL_ID_KEY)?.let {
            supportActionBar!!.title = getString(R.string.record_activity_title_edit)
            isEditMode = true
            invalidateOptionsMenu()
            scope.launch {
                mCalcutatorViewModel.setupFromArgument(it)
            }
        } ?: supportActionBar!!.run {
            title = getString(R.string.record_activity_title_add)
        }

        // The flag is cleared before the dialog is shown, so the tip appears once, even if the
        // activity is closed while it is open.
        if (PreferenceHelper(this, "config", 1)
                        .getBoolean("show_tips_for_long_click_cate", true)) {
            PreferenceHelper(this, "config", 1)
                    .putBoolean("show_tips_for_long_click_cate", false)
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
                // A zero or negative amount shows a snackbar instead of saving. A null result
                // falls through to the non-null assertion and throws.
                if (BigDecimal("0") == mCalcutatorViewModel.result.value
                        || mCalcutatorViewModel.result.value!!.toDouble() <= 0) {
                    val snackbar = Snackbar.make(content_layout, R.string.snackbar_invalid_text,
                            Snackbar.LENGTH_LONG)
                    snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }.show()
                } else {
                    // finish runs only after the save or update coroutine finishes. Cancelling the
                    // scope in onDestroy abandons a write that is still in flight.
                    scope.launch {
                        if (isEditMode) {
                            mViewModel.updateFromCalculator(mCalcutatorViewModel)
                        } else {
                            mViewModel.saveFromCalculator(mCalcutatorViewModel)
                        }
                        finish()
                    }
                }
                return true
            }
            R.id.action_delete -> {
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.dialog_remove_record_title)
                    setMessage(R.string.dialog_remove_record_message)
                    setPositiveButton(android.R.string.ok) { _, _ ->
                        scope.launch {
                            mViewModel.deleteRecord()
                            finish()
                        }
                    }
                    setNegativeButton(android.R.string.cancel, null)
                }.show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_record_activity_menu, menu)
        menu?.findItem(R.id.action_delete)?.isVisible = isEditMode
        return true
    }

    /**
     * Cancelling the scope stops pending saves, deletes and dialogs that are tied to this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private class RecordPagerAdapter(
            fm: FragmentManager,
            private val mTitles: List<String>,
            private val mViewModel: RecordViewModel
    ) : FragmentStatePagerAdapter(fm) {

        private var needsRefresh = false

        /**
         * POSITION_NONE drops every cached page so getItem rebuilds them with the current
         * category, and POSITION_UNCHANGED keeps them.
         */
        override fun getItemPosition(obj: Any): Int {
            // After notifyDataSetChanged() every page is dropped so it gets recreated
            return if (needsRefresh) POSITION_NONE else POSITION_UNCHANGED
        }

        override fun getItem(position: Int): Fragment {
            // Only the page matching the current tab is built with the selected category's type,
            // and building it clears needsRefresh. Other pages get FOOD.
            return if (position == mViewModel.tabType.value!!.id) {
                synchronized(this@RecordPagerAdapter) {
                    needsRefresh = false
                }
                CateItemFragment.newInstance(4, position, mViewModel.currentCateItem.value!!.billType)
            } else CateItemFragment.newInstance(4, position, BillCategory.FOOD)
        }


        override fun getCount() = mTitles.size

        override fun getPageTitle(position: Int) = mTitles[position]

        /**
         * The flag is raised before super runs, because super queries getItemPosition and must see
         * needsRefresh as true.
         */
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

    enum class TabType(val id: Int, @StringRes val titleRes: Int) {
        EXPENSE(0, R.string.tab_title_expense),
        INCOME(1, R.string.tab_title_income);

        companion object {
            private val typesById = values().associateBy { it.id }

            /**
             * This returns null for an id that has no tab. tabType then receives null, which the
             * observers ignore.
             */
            fun fromId(id: Int): TabType? = typesById[id]

            fun getTitles(context: Context) = values().map { context.resources.getString(it.titleRes) }
        }
    }

    private class AmountResultObserver(private val activity: AddRecordActivity) : Observer<BigDecimal> {
        override fun onChanged(t: BigDecimal?) {
            with(activity) {
                textview_result.text = t?.toPlainString()
                collapsing_toolbar_layout.title = t?.toPlainString()
                mViewModel.setResult(t)
            }
        }
    }

    private class DateObserver(private val activity: AddRecordActivity) : Observer<Calendar> {
        override fun onChanged(nc: Calendar?) {
            with(activity) {
                // A null date leaves the summary text unchanged.
                nc ?: return
                textview_time_summary.text = dateFormat.format(nc.time)
            }
        }
    }

    private class CateItemObserver(
            private val activity: AddRecordActivity
    ) : Observer<CategoryItem> {
        override fun onChanged(nc: CategoryItem?) {
            with(activity) {
                nc ?: return
                val bill = mViewModel.currentCateItem.value ?: return
                imageview_cate_summary.setImageDrawable(applicationContext.getIconDrawable(bill))
                // INCOME, OTHERS and MORE root types belong on the income tab. Every other type
                // belongs on the expense tab.
                if (bill.rootBillType in listOf(BillCategory.INCOME, BillCategory.OTHERS, BillCategory.MORE)) {
                    mViewModel.shouldSwitchProgrammatically = true
                    view_pager.currentItem = TabType.INCOME.id
                } else {
                    // The pager is moved only when it is off the expense tab. tabType is written
                    // directly either way.
                    if (mViewModel.tabType.value!! != TabType.EXPENSE) {
                        mViewModel.shouldSwitchProgrammatically = true
                        view_pager.currentItem = TabType.EXPENSE.id
                    }
                    mViewModel.tabType.value = TabType.EXPENSE
                }
                // This registers one more permanent tabType observer on every category change,
                // each calling notifyDataSetChanged when the tab becomes non-null.
                mViewModel.tabType.observeForever {
                    if (it == null) return@observeForever
                    mViewPagerAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
