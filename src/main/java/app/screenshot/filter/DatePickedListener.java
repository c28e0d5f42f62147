package app.screenshot.filter;

import app.timefilter.TimeFilterType;

import app.util.UtilsKt;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.Calendar;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
   public final DateFilterFragment fragment;

   public DatePickedListener(DateFilterFragment fragment) {
      this.fragment = fragment;
   }

   public final void onDateSet(DatePickerDialog dialog, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
      // Months are zero-based.
      Calendar start = UtilsKt.getStartOfToday();
      start.set(Calendar.YEAR, startYear);
      start.set(Calendar.MONTH, startMonth);
      start.set(Calendar.DAY_OF_MONTH, startDay);
      Calendar end = UtilsKt.getStartOfToday();
      end.set(Calendar.YEAR, endYear);
      end.set(Calendar.MONTH, endMonth);
      end.set(Calendar.DAY_OF_MONTH, endDay);
      // Moving to the next day and subtracting one millisecond makes the end inclusive; this
      // assumes getStartOfToday() returns a calendar at the start of a day.
      end.add(Calendar.DAY_OF_YEAR, 1);
      // The range ends on the last millisecond of the chosen end day
      this.fragment.saveFilter(start.getTimeInMillis(), end.getTimeInMillis() - (long)1, TimeFilterType.CUSTOM);
   }
}
