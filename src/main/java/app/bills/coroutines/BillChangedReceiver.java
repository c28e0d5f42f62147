/*
 * Receives the bill-changed broadcast and launches BillsChangedTask on the IO dispatcher in
 * GlobalScope. The work therefore runs off the main thread and is not bound to the receiver, and
 * onReceive returns right after the launch.
 */
package app.bills.coroutines;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Broadcast receiver for bills changed.
 */
public final class BillChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent, or any action other than the bill-changed one, is ignored.
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null || !Intrinsics.areEqual(action, "com.ixveren.mywallet.BILL_CHANGED")) return;
        Log.i("MainActivity", "On receive bills changed broadcast.");
        GlobalScope scope = GlobalScope.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new BillsChangedTask(context, null));
    }
}
