package app.bills.coroutines;

import android.content.DialogInterface;

import b.v.O;

import com.ixveren.mywallet.ui.AddRecordActivity;

/**
 * Confirming the dialog starts the close work in the activity's own scope.
 */
public final class AddRecordConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The scope comes from the activity, so the work is tied to that activity.
        O.a(AddRecordActivity.getScope(activity), null, null, new AddRecordCloseContinuation(this, null), 3, null);
    }

    public AddRecordConfirmListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    public final AddRecordActivity activity;
}
