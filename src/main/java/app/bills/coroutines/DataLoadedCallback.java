/*
 * No-argument callback run when LoadingActivity's data load finishes. It marks the data as loaded,
 * then runs the permission check, then starts the main screen, in that order, and returns Unit.
 */
package app.bills.coroutines;

import android.util.Log;

import com.ixveren.mywallet.ui.LoadingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DataLoadedCallback extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        Log.d("LoadingActivity", "LoadingTask: finished");
        LoadingActivity.setDataLoaded(this.activity, true);
        LoadingActivity.runCheckPermission(this.activity);
        LoadingActivity.runStartMain(this.activity);
        return Unit.INSTANCE;
    }

    public DataLoadedCallback(LoadingActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final LoadingActivity activity;
}
