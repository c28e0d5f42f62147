/*
 * Dialog button handler that closes the note dialog and stores the text of its input view as the
 * note in AddRecordActivity's view model.
 */
package app.bills.coroutines;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import com.ixveren.mywallet.ui.AddRecordActivity;

public final class NoteDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The input text is read after the dismiss, from the view held here.
        dialog.dismiss();
        this.activity.getMViewModel().getNote().setValue(inputView.getText().toString());
    }

    public final AddRecordActivity activity;
    public final AutoCompleteTextView inputView;

    public NoteDialogClickListener(AddRecordActivity activity, AutoCompleteTextView inputView) {
        this.activity = activity;
        this.inputView = inputView;
    }
}
