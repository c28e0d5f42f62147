package app.screenshot.filter;

import app.timefilter.TimeFilterType;

import b.v.O;

import d.b.a.a.e_2;

import java.util.Calendar;

public final class DatePickedListener implements e_2.b_2 {
   public final DateFilterFragment fragment;

   public DatePickedListener(DateFilterFragment fragment) {
      this.fragment = fragment;
   }

   public final void a(e_2 dialog, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
      // Calendar fields 1, 2, 5 and 6 are YEAR, MONTH, DAY_OF_MONTH and DAY_OF_YEAR; months are
      // zero-based.
      Calendar start = O.j();
      start.set(1, startYear);
      start.set(2, startMonth);
      start.set(5, startDay);
      Calendar end = O.j();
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
