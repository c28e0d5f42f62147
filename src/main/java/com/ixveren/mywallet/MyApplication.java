/*
 * Sets up cloud services as the process starts, then runs DelayedInit on the main thread 500 ms
 * later.
 */
package com.ixveren.mywallet;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.cloud.CloudSetupKt;
import app.wallet.res.DelayedInit;

public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CloudSetupKt.initCloud(this);

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedInit(this), 500);
    }
}
