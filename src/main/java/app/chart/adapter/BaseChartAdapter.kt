/*
 * Base class for a chart item in a RecyclerView list: it holds the bills, a half-open time window
 * and the bills that fall inside it. `filteredValues` is computed lazily on the first
 * `bindViewHolder` and again on every `loadData`. Binding a `ChartHeaderViewHolder` shows or hides
 * header controls by the host adapter's chart page and writes the date label from `timeFilter`.
 * The settings icon leads to `showPopupMenu`, and the filter dialog offers a new range.
 * `filteredValues` is lateinit, so nothing may read it before `applyFilter` has run through one of
 * those two paths.
 */
package app.chart.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.bills.Bill
import app.bills.HomeChart
import app.res.ViewIds
import app.timefilter.TimeFilter
import app.timefilter.TimeFilterType
import app.timefilter.TimePeriod
import app.ui.adapter.ChartAdapter
import app.util.getLastMonthRange
import app.util.getLongDateFormat
import app.util.getAmountFormat
import app.util.getShortDateFormat
import app.util.getThisMonthRange
import app.util.getThisWeekRange
import app.util.getThisYearRange
import app.util.getTodayRange
import app.util.getYesterdayRange
import app.util.isSameYear
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.ixveren.mywallet.R
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseChartAdapter(values: List<Bill>) : ChartItem, ItemSwipeCallback {

    /**
     * Raw bills for this chart; replacing them does not refilter until `filtered` is reset to
     * false or `loadData` runs.
     */
    @JvmField var values: List<Bill> = values
    /**
     * Reading this before the first `applyFilter` throws `UninitializedPropertyAccessException`.
     */
    lateinit var filteredValues: List<Bill>
        private set

    var filter: HomeChart? = null
        private set
    /**
     * False makes the next `bindViewHolder` recompute `filteredValues`; true skips the work on
     * later binds.
     */
    var filtered: Boolean = false
    /**
     * Set only through `setAdapter`; `bindViewHolder` casts it to `ChartAdapter?`, so a stored
     * `ChartMarker` that is not a `ChartAdapter` throws `ClassCastException` there.
     */
    @JvmField protected var adapter: ChartMarker? = null

     /**
      * Coroutines launched here run on the main thread and are all cancelled together with this
      * one `Job`.
      */
     @JvmField val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
    var enabled: Boolean = true

    /**
     * The default window is the current month; element 0 of the range array is the start and
     * element 1 the end.
     */
    @JvmField protected var startTime: Long = getThisMonthRange()[0]
    @JvmField protected var endTime: Long = getThisMonthRange()[1]
    /**
     * Kept in step with `startTime` and `endTime` by `loadData`; its `type` picks the header label
     * and the dialog's preselected spinner row.
     */
    @JvmField protected val timeFilter: TimeFilter = TimeFilter(TimeFilterType.THIS_MONTH, startTime, endTime, null, 8)

    protected val shortDateFormat: DateFormat = getShortDateFormat()
    protected val longDateFormat: DateFormat = getLongDateFormat()
    @JvmField protected val amountFormat: DecimalFormat = getAmountFormat()


    override fun getSwipeFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Returning 0 blocks swiping for chart items.
        return 0
    }

    /**
     * Chart items can be reordered by dragging up or down only, never sideways.
     */
    override fun getDragFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return ItemTouchHelper.UP or ItemTouchHelper.DOWN
    }

    /**
     * The window is half-open: with start 1000 and end 2000, a bill at 1000 is kept and one at
     * 2000 is dropped.
     */
    open fun applyFilter() {
        filteredValues = values.filter { startTime <= it.timestamp && it.timestamp < endTime }
    }

    /**
     * Overrides must call super so `filteredValues` is initialized before they read it.
     */
    @CallSuper
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!filtered) {
            applyFilter()
            filtered = true
        }
        if (holder is ChartHeaderViewHolder) {
            holder.secondTitleText.visibility = View.GONE
            holder.secondSummaryText.visibility = View.GONE
            // `bottomLayout` is hidden for all three pages; for a null adapter or another page the
            // visibilities are left as a recycled holder last had them.
            when ((adapter as ChartAdapter?)?.chartTheme) {
                ChartPage.HOME -> {
                    holder.summaryText.visibility = View.GONE
                    holder.dividingLine.visibility = View.GONE
                    holder.addButton.visibility = View.GONE
                    holder.settingsIcon.visibility = View.VISIBLE
                    holder.bottomLayout.visibility = View.GONE
                }
                ChartPage.ADD_CHART_PAGE -> {
                    holder.summaryText.visibility = View.VISIBLE
                    holder.dividingLine.visibility = View.VISIBLE
                    holder.addButton.visibility = View.VISIBLE
                    holder.settingsIcon.visibility = View.GONE
                    holder.bottomLayout.visibility = View.GONE
                }
                ChartPage.ANALYZE_PAGE -> {
                    holder.summaryText.visibility = View.VISIBLE
                    holder.dividingLine.visibility = View.VISIBLE
                    holder.addButton.visibility = View.GONE
                    holder.settingsIcon.visibility = View.GONE
                    holder.bottomLayout.visibility = View.GONE
                }
                else -> {
                }
            }

            // Both ends in the same year select `longDateFormat`; otherwise `shortDateFormat` is
            // used.
            val dateFormat = if (isSameYear(startTime, endTime)) longDateFormat else shortDateFormat
            val string = holder.mView.context.getString(R.string.record_activity_date_to)
            // Only `CUSTOM` shows an explicit range, formatted from this adapter's own start and
            // end; every other type shows its label.
            holder.dateText.text = timeFilter.run {
                if (type == TimeFilterType.CUSTOM) {
                    "${dateFormat.format(Date(this@BaseChartAdapter.startTime))} $string ${dateFormat.format(Date(this@BaseChartAdapter.endTime))}"
                } else {
                    type.getLabel(holder.mView.context)
                }
            }

            // Listeners are recreated on each bind so they capture the current position.
            holder.settingsIcon.setOnClickListener(PopupMenuOpener(this, holder, position))
            holder.addButton.setOnClickListener(AddToHomeClickListener(this, holder))

            // `footer` is optional; when present it is shown only while no bill falls in the
            // window.
            if (filteredValues.isEmpty()) holder.footer?.visibility = View.VISIBLE
            else holder.footer?.visibility = View.GONE
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // do nothing
    }

    /**
     * The six preset types compute their range from the current clock and ignore `start` and
     * `end`; any other type, such as `CUSTOM`, uses the given values. No view is notified here, so
     * the header changes on the next bind.
     */
    override fun loadData(timeFilterType: TimeFilterType, start: Long, end: Long) {

        val timeArray: Array<Long> = when (timeFilterType) {
            TimeFilterType.TODAY -> getTodayRange()
            TimeFilterType.YESTERDAY -> getYesterdayRange()
            TimeFilterType.THIS_WEEK -> getThisWeekRange()
            TimeFilterType.THIS_MONTH -> getThisMonthRange()
            TimeFilterType.LAST_MONTH -> getLastMonthRange()
            TimeFilterType.THIS_YEAR -> getThisYearRange()
            else -> arrayOf(start, end)
        }
        // The range array must hold at least two entries.
        startTime = timeArray[0]
        endTime = timeArray[1]

        // Mirrors the new window into `timeFilter` so the header label and the dialog selection
        // match the filtered data.
        timeFilter.startTime = startTime
        timeFilter.endTime = endTime
        timeFilter.type = timeFilterType

        // Runs directly, which also initializes `filteredValues` if no bind has happened yet.
        applyFilter()
    }

      @SuppressLint("InflateParams")
    protected fun showFilterDialog(
        context: Context,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val messageDialogBuilder = AlertDialog.Builder(context)
        // Inflated with a null root because an `AlertDialog` provides its own parent.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_spinner_layout, null)
        messageDialogBuilder.setView(dialogView)
        val spinner = dialogView.findViewById<View>(R.id.spinner) as Spinner
        @Suppress("RemoveExplicitTypeArguments")
        val dateArray = context.resources.getStringArray(R.array.spinner_item_filter).toList()
        // The spinner offers every entry of the string array except the last; an empty array would
        // make `subList(0, -1)` throw.
        val adapter = ArrayAdapter<String>(
            context,
            R.layout.simple_spinner_item_light,
            dateArray.subList(0, dateArray.size - 1)
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // Preselects the row given by the current type's `position`.
        spinner.setSelection(timeFilter.type.position)

        messageDialogBuilder.setTitle(R.string.chart_filter_dialog_title)
        // Only a positive button is set; choosing OK hands the spinner, holder and position to
        // `TimeFilterDialogClickListener`.
        messageDialogBuilder.setPositiveButton(
            android.R.string.ok,
            TimeFilterDialogClickListener(this, spinner, holder, position, context)
        )

        messageDialogBuilder.show()
    }

    protected fun showPopupMenu(
        context: Context,
        view: View,
        holder: ChartHeaderViewHolder,
        position: Int
    ) {
        // Anchored to the tapped view; menu item handling is delegated to
        // `ChartMenuItemClickListener`.
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.chart_item_popup_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(
            ChartMenuItemClickListener(
                this,
                holder,
                position,
                context
            )
        )
        popupMenu.show()
    }

    /**
     * Null clears the reference and a `ChartMarker` is stored; any other adapter returns early,
     * leaving the previous reference in place.
     */
    override fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?) {
        this.adapter = when (adapter) {
            null -> null
            is ChartMarker -> adapter
            else -> return
        }
    }

    /**
     * Only stores the value; it neither refilters nor rebinds.
     */
    fun setFilter(filter: HomeChart?) {
        this.filter = filter
    }

    override fun isReady(): Boolean {
        return enabled
    }

    /**
     * All child views are looked up once, when the holder is created, and are reused on each bind.
     */
    open class ChartHeaderViewHolder(@JvmField val mView: View, val footer: View?) :
        RecyclerView.ViewHolder(mView) {
        val titleLayout: View = mView.findViewById<ConstraintLayout>(ViewIds.layout_title)
        @JvmField val titleText: TextView = mView.findViewById(ViewIds.text_header_title)
        @JvmField val summaryText: TextView = mView.findViewById(ViewIds.text_header_summary)
        val settingsIcon: ImageView = mView.findViewById(ViewIds.icon_more_settings)

        val dividingLine: View = mView.findViewById(ViewIds.header_dividing_line)
        val addButton: Button = mView.findViewById(ViewIds.button_add_to_home)

        val previewLayout: View = mView.findViewById<ConstraintLayout>(ViewIds.layout_preview)
        val dateText: TextView = mView.findViewById(ViewIds.text_date)
        @JvmField val amountText: TextView = mView.findViewById(ViewIds.text_amount)
        val secondTitleText: TextView = mView.findViewById(ViewIds.text_second_title)
        val secondSummaryText: TextView = mView.findViewById(ViewIds.text_second_summary)
        val bottomLayout: View = mView.findViewById<ConstraintLayout>(ViewIds.layout_bottom)
        @JvmField val bottomText: TextView = mView.findViewById(ViewIds.text_bottom)
    }

    /**
     * Turns an x-axis index into a date label through the index-to-timestamp map.
     */
    class DateAxisFormatter(private val mDateMap: Map<Int, Long>, private var mDateFormat: DateFormat) : ValueFormatter() {

        /**
         * The primary constructor receives a month-name format that is then replaced. `MONTH`
         * keeps month names; otherwise the earliest and latest keys decide between long and short
         * formats. An empty map makes `keys.first()` throw `NoSuchElementException`.
         */
        constructor(dateMap: Map<Int, Long>, timePeriod: TimePeriod) : this(dateMap, SimpleDateFormat("MMMM", Locale.getDefault())) {
            // keys in ascending order, to compare the first and last date shown on the axis
            val keys = mDateMap.keys.toList().sorted()
            mDateFormat = if (timePeriod == TimePeriod.MONTH) {
                SimpleDateFormat("MMMM", Locale.getDefault())
            } else if (isSameYear(mDateMap[keys.first()]!!, mDateMap[keys.last()]!!)) {
                getLongDateFormat()
            } else {
                getShortDateFormat()
            }
        }

        /**
         * NaN is rejected by throwing. Other values round to the nearest index, so 2.4 gives 2 and
         * 2.5 gives 3, and an index missing from the map yields an empty label.
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            val index = Math.round(value)
            return when {
                index in mDateMap -> {
                    mDateFormat.format(mDateMap[index])
                }
                else -> ""
            }
        }
    }

}
