/*
 * Date picker callback that writes the picked day into AddRecordActivity's view model as the
 * current date.
 */
package app.bills.coroutines;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util.UtilsKt;

import com.ixveren.mywallet.ui.AddRecordActivity;

import java.util.Calendar;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        // Begins from UtilsKt.getStartOfToday, so every field other than year, month and day keeps
        // that calendar's value.
        Calendar cal = UtilsKt.getStartOfToday();
        // month is zero-based, as the picker gives it.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        this.activity.getMViewModel().getCurrentDate().setValue(cal);
    }

    public DatePickerListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    public final AddRecordActivity activity;
}
