/*
 * Base fragment with a toolbar spinner for choosing a date range, saving the chosen start, end and
 * range type per fragment class in FilterStateHolder. onCreateOptionsMenu builds the spinner and
 * selects the saved or default type. SpinnerSelectionListener turns choices into saveFilter calls
 * or opens the range picker. DatePickedListener saves the picker's result, and
 * SpinnerResetListener undoes a cancelled pick. onResume replays any saved range into the spinner
 * and through saveFilter, and subclasses supply releaseViews and may override shouldPersistState.
 */
package app.screenshot.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import app.timefilter.TimeFilterType;

import com.ixveren.mywallet.R;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Map;

public abstract class DateFilterFragment extends ToolbarFragment {
   public Spinner filterSpinner;
   public final TimeFilterType defaultRange = TimeFilterType.THIS_MONTH;
   /**
    * There is one listener per fragment, reused across menu rebuilds, so its memory of the last
    * fixed range survives; it is declared after defaultRange because its constructor reads that
    * field.
    */
   public final AdapterView.OnItemSelectedListener itemSelectedListener = new SpinnerSelectionListener(this);

   // Picking a range saves it; cancelling puts the spinner back on cancelRange
   public final void showDatePicker(TimeFilterType cancelRange) {
      DatePickedListener listener = new DatePickedListener(this);
      Calendar calendar = Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      DatePickerDialog dialog = DatePickerDialog.newInstance(listener, year, month, day);
      dialog.setOnCancelListener(new SpinnerResetListener(this, cancelRange));
      FragmentActivity activity = this.getActivity();
      dialog.show(activity != null ? activity.getSupportFragmentManager() : null, "DatePickerDialog");
   }

   @Override
   public abstract void releaseViews();

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.releaseViews();
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      if (inflater != null) {
         inflater.inflate(R.menu.fragment_record_list_menu, menu);
      }

      MenuItem item;
      View actionView;
      // actionView stays null when the menu is null or lacks the spinner item, which skips all
      // spinner setup and leaves filterSpinner unchanged.
      if (menu != null && (item = menu.findItem(R.id.menu_spinner)) != null) {
         actionView = item.getActionView();
      } else {
         actionView = null;
      }

      if (actionView != null && actionView instanceof Spinner) {
         Context context = this.getContext();
         ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.spinner_item_filter, R.layout.simple_spinner_item);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         Spinner spinner = (Spinner)actionView;
         spinner.setAdapter(adapter);
         spinner.setGravity(Gravity.END);
         Bundle saved = null;
         // Saved state is keyed by the runtime class's simple name, so all instances of one
         // subclass share one saved filter.
         if (this.shouldPersistState()) {
            Map<String, Bundle> savedFilters = FilterStateHolder.savedFilters;
            saved = savedFilters.get(this.getClass().getSimpleName());
         }

         int selection;
         if (saved != null) {
            selection = saved.getInt("type", 3);
         } else {
            // Without saved state the spinner starts on the THIS_MONTH position.
            selection = this.defaultRange.position;
         }

         spinner.setSelection(selection);
         spinner.setOnItemSelectedListener(this.itemSelectedListener);
         this.filterSpinner = spinner;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      Bundle saved = null;
      if (this.shouldPersistState()) {
         Map<String, Bundle> savedFilters = FilterStateHolder.savedFilters;
         saved = savedFilters.get(this.getClass().getSimpleName());
      }

      if (saved != null) {
         long start = saved.getLong("start");
         long end = saved.getLong("end");
         // A stored position with no TimeFilterType mapping leaves both the spinner and the saved
         // state untouched.
         TimeFilterType type = TimeFilterType.byPosition.get(saved.getInt("type"));
         if (type != null) {
            if (this.filterSpinner != null) {
               // Detach the listener while the saved selection is restored
               Spinner spinner = this.filterSpinner;
               spinner.setOnItemSelectedListener(null);
               spinner = this.filterSpinner;
               spinner.setSelection(type.position);
               spinner = this.filterSpinner;
               spinner.setOnItemSelectedListener(this.itemSelectedListener);
            }

            // The stored bounds are passed on unchanged rather than recomputed from the type, so a
            // custom range keeps its picked days.
            this.saveFilter(start, end, type);
         }
      }

   }

   public void saveFilter(long start, long end, TimeFilterType type) {
      // The type is stored by its spinner position, which onResume and onCreateOptionsMenu map
      // back; when persistence is off the bundle is built but not stored.
      Bundle state = new Bundle();
      state.putLong("start", start);
      state.putLong("end", end);
      state.putInt("type", type.position);
      if (this.shouldPersistState()) {
         Map<String, Bundle> savedFilters = FilterStateHolder.savedFilters;
         String simpleName = this.getClass().getSimpleName();
         // A later save from any instance of the same class replaces this entry.
         savedFilters.put(simpleName, state);
      }

   }

   /**
    * Returning false skips every read and write of FilterStateHolder, so the spinner then starts
    * at defaultRange each time.
    */
   public boolean shouldPersistState() {
      return true;
   }

   /**
    * These static accessors are used by SpinnerSelectionListener and SpinnerResetListener.
    */
   public static final TimeFilterType getDefaultRange(DateFilterFragment fragment) {
      return fragment.defaultRange;
   }

   public static final void showDatePicker(DateFilterFragment fragment, TimeFilterType range) {
      fragment.showDatePicker(range);
   }

   public static final Spinner getFilterSpinner(DateFilterFragment fragment) {
      return fragment.filterSpinner;
   }
}
