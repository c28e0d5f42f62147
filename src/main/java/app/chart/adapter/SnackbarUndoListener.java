package app.chart.adapter;

import android.view.View;

import app.bills.HomeChart;
import app.bills.HomeChartDao;

import b.v.O;

import com.google.android.material.snackbar.Snackbar;

import kotlinx.coroutines.Dispatchers;

/**
 * Undo action of a snackbar: dismisses it and launches ChartObserver on the IO dispatcher within
 * the owner item's scope.
 */
public final class SnackbarUndoListener implements View.OnClickListener {
    public final AddToHomeClickListener owner;
    public final Snackbar snackbar;
    public final HomeChartDao deletedRecord;
    public final HomeChart deletedBill;

    @Override
    public final void onClick(View view) {
        // The snackbar is dismissed before the background work starts.
        this.snackbar.dismiss();
        // Positional arguments follow the coroutine launch helper's signature; the 2 marks the
        // unsupplied argument as defaulted.
        O.a(this.owner.item.scope, Dispatchers.IO, null, new ChartObserver(this, null), 2, null);
    }

    public SnackbarUndoListener(AddToHomeClickListener addToHomeClickListener, Snackbar snackbar, HomeChartDao homeChartDao, HomeChart homeChart) {
        this.owner = addToHomeClickListener;
        this.snackbar = snackbar;
        this.deletedRecord = homeChartDao;
        this.deletedBill = homeChart;
    }
}
