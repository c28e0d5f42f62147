/*
 * Concrete Room database for the home chart schema. It builds the SQLite open helper, watches the
 * homecharts table for changes, empties it on request and lazily creates a single chart DAO. The
 * open helper wraps a callback built with version 1 and two identity hashes that RoomOpenHelper
 * compares against the stored schema. Static accessors let outside code set mDatabase, reach
 * mCallbacks and start the invalidation tracker on a given instance.
 */
package com.ixveren.mywallet.persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.bills.HomeChartDao;
import app.bills.HomeChartDaoImpl;
import app.bills.HomeChartsDatabaseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class HomeChartsDatabase_Impl extends HomeChartsDatabase {
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config){
        // Version 1 matches the migration-free builder in HomeChartsDatabase. The hash strings are
        // passed through unchanged for RoomOpenHelper's schema check.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new HomeChartsDatabaseCallback(this, 1), "2fa0845d96cc27fd802bd96b1cc1268b", "a4705dc35b1533517a85acc9910ac2bf");
        Context context = config.context;
        String name = config.name;
        if(context != null) {
            // The cast assumes the configured factory is FrameworkSQLiteOpenHelperFactory; any
            // other factory type throws ClassCastException.
            return ((FrameworkSQLiteOpenHelperFactory)config.sqliteOpenHelperFactory).create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    // static accessors to the inherited database state
    public static SupportSQLiteDatabase setDatabase(HomeChartsDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Returns the same database it stores, so a caller can assign and use it in one
        // expression.
        impl.mDatabase = database;
        return database;
    }

    /**
     * All six callback accessors return the same list, mCallbacks, whatever their names say.
     */
    public static List callbacksOnCreate(HomeChartsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksSizeOnCreate(HomeChartsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(HomeChartsDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbacksGetOnCreate(HomeChartsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnOpen(HomeChartsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksSizeOnOpen(HomeChartsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksGetOnOpen(HomeChartsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, so this must run on a background thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            // Foreign key checks wait until commit. If the DELETE throws, the transaction is never
            // marked successful and endTransaction rolls it back.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `homecharts`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker(){
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Writes to homecharts notify observers, so a new table needs its name added here.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"homecharts"});
    }

    /**
     * Volatile so the unlocked null check in homeChartDao sees a fully built DAO.
     */
    public volatile HomeChartDao _chartDao;
    @Override
    public HomeChartDao homeChartDao() {
        if (_chartDao != null) {
            return _chartDao;
        } else {
            // The lock is on this database instance, and the second null check keeps racing
            // callers from creating two DAOs.
            synchronized(this) {
                if(_chartDao == null) {
                    _chartDao = new HomeChartDaoImpl(this);
                }
                return _chartDao;
            }
        }
    }
}
