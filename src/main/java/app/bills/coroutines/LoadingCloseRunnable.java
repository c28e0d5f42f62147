package app.bills.coroutines;

import com.ixveren.mywallet.ui.LoadingActivity;

/**
 * Starts loading the data when run.
 */
public final class LoadingCloseRunnable implements Runnable {
    @Override
    public final void run() {
        LoadingActivity.runLoadData(this.activity);
    }

    public LoadingCloseRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    public final LoadingActivity activity;
}
