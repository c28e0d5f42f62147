/*
 * Click handler for AddRecordActivity whose kind picks the action. Kind 0 finishes the activity,
 * kind 1 opens a date picker seeded from the view model's current date, and kind 2 calls the
 * activity's showNoteDialog.
 */
package com.ixveren.mywallet.ui;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixveren.mywallet.ui.AddRecordActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class AddRecordClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public AddRecordClickListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v)
  {
    switch (kind) {
      case 0:
        ((AddRecordActivity)owner).finish();
        break;
      case 1: {
        // The view model's current date must already hold a value. A null value throws before the
        // dialog is built.
        Calendar calendar = (Calendar)((AddRecordActivity)owner).getMViewModel().getCurrentDate().getValue();
        if (calendar == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(calendar, "mViewModel.currentDate.value!!");
        // The picked date goes to the activity's date-set listener, so nothing is stored here.
        AddRecordActivity activity = (AddRecordActivity)owner;
        // MONTH is zero-based, matching the zero-based month DatePickerDialog expects.
        new DatePickerDialog(activity, activity.getOnDateSetListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        break;
      }
      case 2: {
        ((AddRecordActivity)owner).showNoteDialog();
        break;
      }
      default:
        throw null;
    }
  }
}
