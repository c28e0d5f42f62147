/*
 * One shared dialog listener, reached through instance, that cancels the dialog whichever button
 * is pressed.
 */
package app.chart.adapter;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static final CancelDialogClickListener instance =
            new CancelDialogClickListener();
}
