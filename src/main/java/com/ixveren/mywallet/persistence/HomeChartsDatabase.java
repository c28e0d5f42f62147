/*
 * Room database for home chart data stored in config.db, shared as one lazily built instance per
 * process. Static getInstance passes to the Companion, which reads the volatile INSTANCE and reads
 * it again under a lock before building, so racing callers receive the same object. Unlike the
 * bills database, its builder registers no migrations.
 */
package com.ixveren.mywallet.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.bills.HomeChartDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HomeChartsDatabase extends RoomDatabase {
    public static volatile HomeChartsDatabase INSTANCE;
    public static final HomeChartsDatabase.Companion Companion = new HomeChartsDatabase.Companion(null);

    public abstract HomeChartDao homeChartDao();

    public static HomeChartsDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final HomeChartsDatabase getInstance(Context context) {
            if (context == null) {
                // A null context fails here with a null-pointer error that names the parameter, so
                // the throw below is never reached.
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            HomeChartsDatabase instance = HomeChartsDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    instance = HomeChartsDatabase.INSTANCE;
                    // Building only after this second check inside the lock keeps concurrent first
                    // callers from opening two databases.
                    if (instance == null) {
                        instance = HomeChartsDatabase.INSTANCE = HomeChartsDatabase.Companion.buildDatabase(context);
                    }
                }
            }
            return instance;
        }

        public final HomeChartsDatabase buildDatabase(Context context) {
            // The application context keeps the singleton from holding a shorter-lived context.
            // With no migrations added, the stored schema has to match this version.
            RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), HomeChartsDatabase.class, "config.db").build();
            // Throws if the builder returned null, before the cast below.
            Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con\u2026\n                .build()");
            return (HomeChartsDatabase) database;
        }
    }
}
