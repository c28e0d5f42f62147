/*
 * Tells Room how to create, drop, open and check the homecharts table of the
 * HomeChartsDatabase_Impl it is bound to. Room's open helper calls these hooks. createAllTables
 * builds homecharts plus Room's master table holding the schema identity hash. onCreate and onOpen
 * forward to the callbacks registered on the database; onOpen first attaches the opened database
 * and starts its invalidation tracker. validateMigration compares the live table with the expected
 * columns and throws on any difference.
 */
package app.bills;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixveren.mywallet.persistence.HomeChartsDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Open-helper delegate of the home charts database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class HomeChartsDatabaseCallback extends RoomOpenHelper.Delegate {
    public final HomeChartsDatabase_Impl database;

    // Creates all tables.
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // id is the text primary key. The two integer columns hold the converted enums. All four
        // columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `homecharts` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `TimeFilterType` INTEGER NOT NULL, `ChartType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps a single master row, so running this again
        // replaces the stored hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2fa0845d96cc27fd802bd96b1cc1268b')");
    }

    // Drops all tables.
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `homecharts`");
    }

    // i goes to Delegate as the schema version.
    public HomeChartsDatabaseCallback(HomeChartsDatabase_Impl homeChartsDatabaseImpl, int i) {
        super(i);
        this.database = homeChartsDatabaseImpl;
    }

    // Database created: notify the registered callbacks.
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Forwarding is skipped when the database holds no callback list. Otherwise each
        // registered callback receives onCreate in list order.
        if (HomeChartsDatabase_Impl.callbacksOnCreate(this.database) != null) {
            int size = HomeChartsDatabase_Impl.callbacksSizeOnCreate(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) HomeChartsDatabase_Impl.callbacksGetOnCreate(this.database).get(i)).onCreate(db);
            }
        }
    }

    // Database opened: attach it and notify the registered callbacks.
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // These steps run before the callbacks, so the callbacks see a database that is already
        // attached and has its invalidation tracker set up.
        HomeChartsDatabase_Impl.setDatabase(this.database, db);
        HomeChartsDatabase_Impl.initInvalidationTracker(this.database, db);
        if (HomeChartsDatabase_Impl.callbacksOnOpen(this.database) != null) {
            int size = HomeChartsDatabase_Impl.callbacksSizeOnOpen(this.database).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) HomeChartsDatabase_Impl.callbacksGetOnOpen(this.database).get(i)).onOpen(db);
            }
        }
    }

    // After migration.
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    // Before migration.
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    // Checks that the migrated homecharts table has the expected schema.
    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // In the expected shape, id is primary-key position 1 and the other columns use 0, meaning
        // they are not part of the key. All four are required, and the table has no foreign keys
        // or indices.
        HashMap columns = new HashMap(4);
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        columns.put("TimeFilterType", new TableInfo.Column("TimeFilterType", "INTEGER", true, 0));
        columns.put("ChartType", new TableInfo.Column("ChartType", "INTEGER", true, 0));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("homecharts", columns, foreignKeys, indices);
        TableInfo existing = TableInfo.read(db, "homecharts");

        // Any mismatch, including a table that is missing, throws with both descriptions so the
        // broken migration can be seen.
        if (!expected.equals(existing)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Migration didn't properly handle homecharts(com.ixveren.mywallet.persistence.HomeChart).\n Expected:\n");
            sb.append(expected);
            sb.append("\n Found:\n");
            sb.append(existing);
            throw new IllegalStateException(sb.toString());
        }
    }
}
