/*
 * Backs the undo button of an add-to-home snackbar. The home chart and its DAO are carried on this
 * listener, which is passed whole to UndoAddToHomeCoroutine. The coroutine's scope comes from the
 * item of the AddToHomeClickListener that created the snackbar.
 */
package app.chart.adapter;

import android.view.View;

import app.bills.HomeChart;
import app.bills.HomeChartDao;

import kotlinx.coroutines.BuildersKt;

import com.google.android.material.snackbar.Snackbar;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/**
 * Undo action of a snackbar: dismisses it and launches UndoAddToHomeCoroutine on the IO dispatcher within
 * the owner item's scope.
 */
public final class SnackbarUndoListener implements View.OnClickListener {
    /**
     * owner.item.scope supplies the coroutine scope, so the launched work is tied to that item's
     * scope.
     */
    public final AddToHomeClickListener owner;
    public final Snackbar snackbar;
    public final HomeChartDao dao;
    public final HomeChart homeChart;

    @Override
    public final void onClick(View view) {
        // The snackbar closes at once, while the launched work runs on the IO dispatcher, off the
        // main thread.
        this.snackbar.dismiss();
        BuildersKt.launch(this.owner.item.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UndoAddToHomeCoroutine(this));
    }

    public SnackbarUndoListener(AddToHomeClickListener addToHomeClickListener, Snackbar snackbar, HomeChartDao homeChartDao, HomeChart homeChart) {
        this.owner = addToHomeClickListener;
        this.snackbar = snackbar;
        this.dao = homeChartDao;
        this.homeChart = homeChart;
    }
}
