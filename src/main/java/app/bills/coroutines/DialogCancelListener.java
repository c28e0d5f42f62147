/*
 * Stateless dialog button handler that cancels whatever dialog calls it, so the single INSTANCE
 * can be shared by any dialog.
 */
package app.bills.coroutines;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
