/*
 * Runnable that shows a short snackbar with the add-chart note, anchored on AddChartActivity's
 * container view, which is found through the activity's cached view lookup.
 */
package app.bills.coroutines;

import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.ui.AddChartActivity;

import app.res.ViewIds;

public final class ShowChartNoteRunnable implements Runnable {
    @Override
    public final void run() {
        FrameLayout container = (FrameLayout) this.activity.findCachedViewById(ViewIds.container);
        Snackbar.make(container, R.string.snackbar_add_chart_activity_note, Snackbar.LENGTH_SHORT).show();
    }

    public ShowChartNoteRunnable(AddChartActivity activity) {
        this.activity = activity;
    }

    public final AddChartActivity activity;
}
