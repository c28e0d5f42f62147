/*
 * Room database that keeps bill and bill-type-feature data in the file datas.db, shared as one
 * lazily built instance per process. Static getInstance passes to the Companion, which builds the
 * database from the application context under a double-checked lock on the volatile INSTANCE. The
 * builder registers the migration from schema version 1 to 2, so an existing version-1 file is
 * upgraded when it opens.
 */
package com.ixveren.mywallet.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import app.bills.BillDao;
import app.bills.BillTypeFeatureDao;
import app.bills.BillTypeFeatureMigration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public abstract class BillsDatabase extends RoomDatabase {
    public static volatile BillsDatabase INSTANCE;
    public static final BillsDatabase.Companion Companion = new BillsDatabase.Companion(null);
    /**
     * Carries version 1 to version 2 and must stay registered in buildDatabase for older files to
     * open.
     */
    public static final BillTypeFeatureMigration MIGRATION_1_2 = new BillTypeFeatureMigration(1, 2);

    public abstract BillDao billDao();

    public abstract BillTypeFeatureDao billTypeFeatureDao();

    public static BillsDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final BillsDatabase buildDatabase(Context context) {
            // The application context keeps the singleton from holding a shorter-lived context.
            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), BillsDatabase.class, "datas.db");
            Migration[] migrations = new Migration[1];
            migrations[0] = BillsDatabase.MIGRATION_1_2;
            builder.addMigrations(migrations);
            RoomDatabase database = builder.build();
            // Throws if the builder returned null, before the cast below.
            Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con\u2026                 .build()");
            return (BillsDatabase) database;
        }

        public final BillsDatabase getInstance(Context context) {
            // A null context fails here with a null-pointer error that names the parameter, so the
            // throw below is never reached.
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            BillsDatabase instance = BillsDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Reading INSTANCE again under the lock means two threads that both saw null
                    // still build only one database.
                    instance = BillsDatabase.INSTANCE;
                    if (instance == null) {
                        instance = BillsDatabase.INSTANCE = BillsDatabase.Companion.buildDatabase(context);
                    }
                }
            }
            return instance;
        }
    }
}
