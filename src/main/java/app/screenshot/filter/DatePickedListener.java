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
      // Calendar fields 1, 2, 5 and 6 are YEAR, MONTH, DAY_OF_MONTH and DAY_OF_YEAR; months are
      // zero-based.
      Calendar start = UtilsKt.getStartOfToday();
      start.set(1, startYear);
      start.set(2, startMonth);
      start.set(5, startDay);
      Calendar end = UtilsKt.getStartOfToday();
      end.set(1, endYear);
      end.set(2, endMonth);
      end.set(5, endDay);
      // Moving to the next day and subtracting one millisecond makes the end inclusive; this
      // assumes O.j() returns a calendar at the start of a day.
      end.add(6, 1);
      // The range ends on the last millisecond of the chosen end day
      this.fragment.saveFilter(start.getTimeInMillis(), end.getTimeInMillis() - (long)1, TimeFilterType.CUSTOM);
   }
}
