/*
 * Reacts to spinner choices in DateFilterFragment: each fixed time range is turned into start and
 * end millis and saved through the fragment, while the custom entry opens the fragment's
 * date-range picker. It keeps selectedRange, the last fixed range chosen, and hands it to the
 * picker so a cancelled pick can move the spinner back off the custom entry.
 */
package app.screenshot.filter;

import android.view.View;
import android.widget.AdapterView;

import app.timefilter.TimeFilterType;

import app.util.UtilsKt;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
   public TimeFilterType selectedRange;
   public final DateFilterFragment fragment;

   public SpinnerSelectionListener(DateFilterFragment fragment) {
      this.fragment = fragment;
      // This runs while the fragment's fields are initialised; defaultRange is assigned earlier,
      // so the starting value is the fragment's default.
      this.selectedRange = DateFilterFragment.getDefaultRange(fragment);
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // A position with no mapping gives null, and the selection is then ignored.
      TimeFilterType type = TimeFilterType.byPosition.get(position);
      // Remember the last fixed range so a cancelled custom pick can fall back to it
      if (type != null && type != TimeFilterType.CUSTOM) {
         this.selectedRange = type;
      }

      // Each fixed range saves a {start, end} pair computed by UtilsKt with its own type, so restoring
      // replays the same type later.
      if (type != null) {
         Long[] range;
         switch(type) {
         case TODAY:
            range = UtilsKt.getTodayRange();
            this.fragment.saveFilter(range[0], range[1], TimeFilterType.TODAY);
            break;
         case YESTERDAY:
            range = UtilsKt.getYesterdayRange();
            this.fragment.saveFilter(range[0], range[1], TimeFilterType.YESTERDAY);
            break;
         case THIS_WEEK:
            range = UtilsKt.getThisWeekRange();
            this.fragment.saveFilter(range[0], range[1], TimeFilterType.THIS_WEEK);
            break;
         case THIS_MONTH:
            range = UtilsKt.getThisMonthRange();
            this.fragment.saveFilter(range[0], range[1], TimeFilterType.THIS_MONTH);
            break;
         case LAST_MONTH:
            range = UtilsKt.getLastMonthRange();
            this.fragment.saveFilter(range[0], range[1], TimeFilterType.LAST_MONTH);
            break;
         case THIS_YEAR:
            range = UtilsKt.getThisYearRange();
            this.fragment.saveFilter(range[0], range[1], TimeFilterType.THIS_YEAR);
            break;
         // Nothing is saved here: DatePickedListener saves a CUSTOM range once days are picked,
         // and on cancel the spinner returns to selectedRange.
         case CUSTOM:
            DateFilterFragment.showDatePicker(this.fragment, this.selectedRange);
         }

      }
   }

   /**
    * Clearing the selection leaves the saved filter as it is.
    */
   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
