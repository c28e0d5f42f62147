/*
 * Runnable that, when run, starts LoadingActivity's data loading for the held activity.
 */
package app.bills.coroutines;

import com.ixveren.mywallet.ui.LoadingActivity;

public final class LoadDataRunnable implements Runnable {
    @Override
    public final void run() {
        LoadingActivity.runLoadData(this.activity);
    }

    public LoadDataRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    public final LoadingActivity activity;
}
