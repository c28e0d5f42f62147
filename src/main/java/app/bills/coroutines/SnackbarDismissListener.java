/*
 * Click handler that dismisses the snackbar it was built with, whichever view was clicked.
 */
package app.bills.coroutines;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.snackbar.dismiss();
    }

    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
