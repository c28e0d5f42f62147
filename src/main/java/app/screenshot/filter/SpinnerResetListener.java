/*
 * Cancel handler for the custom date picker; it moves the fragment's spinner back to the range
 * given at construction, which SpinnerSelectionListener passes as its last fixed range.
 */
package app.screenshot.filter;

import android.content.DialogInterface;

import app.timefilter.TimeFilterType;

public final class SpinnerResetListener implements DialogInterface.OnCancelListener {
   public final DateFilterFragment fragment;
   public final TimeFilterType range;

   public SpinnerResetListener(DateFilterFragment fragment, TimeFilterType range) {
      this.fragment = fragment;
      this.range = range;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      DateFilterFragment.getFilterSpinner(this.fragment).setSelection(this.range.position);
   }
}
