package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.ui.category.model.CategoryItem
import com.ixveren.mywallet.R
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// The app's own helpers: time ranges as {start, end} with the end on the range's last millisecond,
// date and amount formats, and the category icon.

fun getStartOfToday(): Calendar = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

// the range from the calendar's time until one step of the field later
private fun rangeFrom(start: Calendar, field: Int): Array<Long> {
    // Cloned so the start calendar is not moved.
    val end = start.clone() as Calendar
    end.add(field, 1)
    // The end is inclusive, e.g. today runs from 00:00:00.000 to 23:59:59.999.
    return arrayOf(start.timeInMillis, end.timeInMillis - 1)
}

fun getTodayRange(): Array<Long> = rangeFrom(getStartOfToday(), Calendar.DAY_OF_YEAR)

fun getYesterdayRange(): Array<Long> =
    rangeFrom(getStartOfToday().apply { add(Calendar.DAY_OF_YEAR, -1) }, Calendar.DAY_OF_YEAR)

fun getThisWeekRange(): Array<Long> =
    rangeFrom(getStartOfToday().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }, Calendar.WEEK_OF_YEAR)

fun getThisMonthRange(): Array<Long> =
    rangeFrom(getStartOfToday().apply { set(Calendar.DAY_OF_MONTH, 1) }, Calendar.MONTH)

fun getLastMonthRange(): Array<Long> =
    rangeFrom(getStartOfToday().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }, Calendar.MONTH)

fun getThisYearRange(): Array<Long> =
    rangeFrom(getStartOfToday().apply { set(Calendar.DAY_OF_YEAR, 1) }, Calendar.YEAR)

fun isSameYear(first: Long, second: Long): Boolean {
    val a = Calendar.getInstance().apply { timeInMillis = first }
    val b = Calendar.getInstance().apply { timeInMillis = second }
    // Both dates are read in the default time zone.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
}

// for dates within one year: no year
fun getLongDateFormat(): DateFormat = SimpleDateFormat("MMMM d", Locale.getDefault())

// for dates across years
fun getShortDateFormat(): DateFormat = SimpleDateFormat("yyyy/M/d", Locale.getDefault())

/**
 * Always two decimals: 1234.5 gives "1,234.50".
 */
fun getAmountFormat(): DecimalFormat = DecimalFormat("#,##0.00")

// the amount on charts, without empty decimals
fun getCompactAmountFormat(): DecimalFormat = DecimalFormat("#,##0.##")

fun formatAmount(context: Context, amount: Double, format: DecimalFormat): String =
    (if (amount < 0) "-" else "") + context.getString(R.string.currency_symbol) + format.format(Math.abs(amount))

// the category's icon tinted with its colour
@JvmOverloads
fun Context.getIconDrawable(item: CategoryItem, tint: Int = ContextCompat.getColor(this, item.colorRes)): Drawable {
    // mutate keeps the tint from changing other users of the same drawable; !! throws if the icon
    // resource is missing.
    val drawable = ContextCompat.getDrawable(this, item.iconRes)!!.mutate()
    drawable.setTint(tint)
    return drawable
}
