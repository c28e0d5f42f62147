/*
 * Concrete Room database for the bills schema. It builds the SQLite open helper, watches the bills
 * and billTypeFeature tables for changes, empties both on request and lazily hands out one DAO of
 * each kind. The open helper wraps a delegate built with version 2 and two identity hashes, which
 * RoomOpenHelper checks against the schema stored in the file. Static accessors let outside code
 * set mDatabase, reach mCallbacks and start the invalidation tracker on a given instance.
 */
package com.ixveren.mywallet.persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.bills.BillDao;
import app.bills.BillDaoImpl;
import app.bills.BillTypeFeatureDao;
import app.bills.BillTypeFeatureDaoImpl;
import app.bills.BillsDatabaseOpenHelperDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class BillsDatabase_Impl extends BillsDatabase{
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config){
        // Version 2 here matches the target of the 1-to-2 migration in BillsDatabase. The hash
        // strings are passed through unchanged for RoomOpenHelper's schema check.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new BillsDatabaseOpenHelperDelegate(this, 2), "7b2fe39b5965dcb8ab79b86e26a65549", "f9e04eac0b703befe56afdcb38d53c38");
        Context context = config.context;
        String name = config.name;
        if(context != null) {
            // The cast assumes the configured factory is FrameworkSQLiteOpenHelperFactory; any
            // other factory type throws ClassCastException.
            return ((FrameworkSQLiteOpenHelperFactory)config.sqliteOpenHelperFactory).create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        } else {
            // A configuration without a context cannot build an open helper.
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    // static accessors to the inherited database state
    public static SupportSQLiteDatabase setDatabase(BillsDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Returns the same database it stores, so a caller can assign and use it in one
        // expression.
        impl.mDatabase = database;
        return database;
    }

    /**
     * All six callback accessors return the same list, mCallbacks, whatever their names say.
     */
    public static List callbacksOnCreate(BillsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksSizeOnCreate(BillsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(BillsDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Starts Room's change tracking on the given open database for this instance.
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbacksGetOnCreate(BillsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOnOpen(BillsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksSizeOnOpen(BillsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksGetOnOpen(BillsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so this must run on a background thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            // Deferring foreign key checks to commit lets the two tables be emptied in any order
            // without a constraint failure partway through.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `billTypeFeature`");
            db.execSQL("DELETE FROM `bills`");
            // If either DELETE throws, this is skipped and endTransaction rolls both deletions
            // back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker(){
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Writes to these table names notify observers, so a new table needs its name added here.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"bills", "billTypeFeature"});
    }

    /**
     * Volatile so the first, unlocked null check in each getter sees a fully built DAO.
     */
    public volatile BillDao _billDao;
    public volatile BillTypeFeatureDao _billTypeFeatureDao;
    @Override
    public BillDao billDao() {
        if (_billDao != null) {
            return _billDao;
        } else {
            // Both DAO getters lock on this database instance. The recheck inside stops two racing
            // callers from each creating a DAO.
            synchronized(this) {
                if(_billDao == null) {
                    _billDao = new BillDaoImpl(this);
                }
                return _billDao;
            }
        }
    }
    @Override
    public BillTypeFeatureDao billTypeFeatureDao() {
        if (_billTypeFeatureDao != null) {
            return _billTypeFeatureDao;
        } else {
            synchronized(this) {
                if(_billTypeFeatureDao == null) {
                    _billTypeFeatureDao = new BillTypeFeatureDaoImpl(this);
                }
                return _billTypeFeatureDao;
            }
        }
    }
}
