package app.bills.coroutines;

import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.ui.AddChartActivity;

import app.res.ViewIds;

/**
 * Shows a hint snackbar anchored to the chart screen's container.
 */
public final class ShowChartNoteRunnable implements Runnable {
    @Override
    public final void run() {
        FrameLayout container = (FrameLayout) this.activity.findCachedViewById(ViewIds.container);
        // Duration 0 is Snackbar.LENGTH_SHORT.
        Snackbar.make(container, R.string.snackbar_add_chart_activity_note, 0).show();
    }

    public ShowChartNoteRunnable(AddChartActivity activity) {
        this.activity = activity;
    }

    public final AddChartActivity activity;
}
