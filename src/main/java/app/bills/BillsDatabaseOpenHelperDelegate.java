/*
 * Acts as the Room open-helper hook for the bills database. It creates and drops the two tables
 * and notifies registered callbacks on create and open. After a migration, it checks that the
 * actual schema matches the expected one. On open it hands over the connection, enables foreign
 * keys and starts invalidation tracking before any callback runs.
 */
package app.bills;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixveren.mywallet.persistence.BillsDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class BillsDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final BillsDatabase_Impl databaseImpl;

    public BillsDatabaseOpenHelperDelegate(BillsDatabase_Impl databaseImpl, int version) {
        super(version);
        this.databaseImpl = databaseImpl;
    }

    // creates all tables
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bills` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `bill` REAL NOT NULL, `type` INTEGER NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SupportSQLiteDatabase frameworkDb = _db;
        // ON DELETE CASCADE removes a bill's features with the bill, but only while foreign_keys
        // is on, which onOpen sets.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `billTypeFeature` (`text` TEXT NOT NULL, `billId` TEXT NOT NULL, `id` TEXT NOT NULL, `lastEditTimestamp` INTEGER NOT NULL, `isChanged` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`billId`) REFERENCES `bills`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row holding the schema identity hash.
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b2fe39b5965dcb8ab79b86e26a65549')");
    }

    // drops all tables
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `bills`");
        // room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `billTypeFeature`");
    }

    // notifies the callbacks that the database was created
    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        if (BillsDatabase_Impl.callbacksOnCreate(this.databaseImpl) != null) {
            // The callback count is read once before the loop.
            int size = BillsDatabase_Impl.callbacksSizeOnCreate(this.databaseImpl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) BillsDatabase_Impl.callbacksGetOnCreate(this.databaseImpl).get(i)).onCreate(_db);
            }
        }
    }

    // enables foreign keys and notifies the callbacks that the database was opened
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is handed to the database object first, so the later steps and callbacks
        // run against it.
        BillsDatabase_Impl.setDatabase(this.databaseImpl, _db);
        // SQLite starts each connection with foreign key enforcement off, so without this the
        // cascade on billTypeFeature would not run.
        _db.execSQL("PRAGMA foreign_keys = ON");
        BillsDatabase_Impl.initInvalidationTracker(this.databaseImpl, _db);
        if (BillsDatabase_Impl.callbacksOnOpen(this.databaseImpl) != null) {
            int size = BillsDatabase_Impl.callbacksSizeOnOpen(this.databaseImpl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) BillsDatabase_Impl.callbacksGetOnOpen(this.databaseImpl).get(i)).onOpen(_db);
            }
        }
    }

    // runs after a migration
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    // runs before a migration
    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrating.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    // checks that the tables match the expected schema
    @Override
    public void validateMigration(SupportSQLiteDatabase _db) {
        HashMap _columnsBills = new HashMap(5);
        // Column arguments are name, declared type, not-null flag and primary key position. Here 1
        // marks id as the key column, and 0 means not part of the key.
        _columnsBills.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsBills.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsBills.put("bill", new TableInfo.Column("bill", "REAL", true, 0));
        _columnsBills.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsBills.put("note", new TableInfo.Column("note", "TEXT", true, 0));
        // bills expects no foreign keys or indices. Columns are keyed by name, so their order in
        // the table does not matter.
        TableInfo _infoBills = new TableInfo("bills", _columnsBills, new HashSet(0), new HashSet(0));
        TableInfo _existingBills = TableInfo.read(_db, "bills");
        // bills is checked first. If it differs, billTypeFeature is never checked, and the error
        // names bills even when both tables are wrong.
        if (_infoBills.equals(_existingBills)) {
            HashMap _columnsBillTypeFeature = new HashMap(5);
            _columnsBillTypeFeature.put("text", new TableInfo.Column("text", "TEXT", true, 0));
            _columnsBillTypeFeature.put("billId", new TableInfo.Column("billId", "TEXT", true, 0));
            _columnsBillTypeFeature.put("id", new TableInfo.Column("id", "TEXT", true, 1));
            _columnsBillTypeFeature.put("lastEditTimestamp", new TableInfo.Column("lastEditTimestamp", "INTEGER", true, 0));
            _columnsBillTypeFeature.put("isChanged", new TableInfo.Column("isChanged", "INTEGER", true, 0));
            HashSet _foreignKeysBillTypeFeature = new HashSet(1);
            // Expects on-delete CASCADE and on-update NO ACTION. This matches createAllTables and
            // the migration, whose unspecified ON UPDATE defaults to NO ACTION.
            _foreignKeysBillTypeFeature.add(new TableInfo.ForeignKey("bills", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"billId"}), Arrays.asList(new String[]{"id"})));
            TableInfo _infoBillTypeFeature = new TableInfo("billTypeFeature", _columnsBillTypeFeature, _foreignKeysBillTypeFeature, new HashSet(0));
            TableInfo _existingBillTypeFeature = TableInfo.read(_db, "billTypeFeature");
            if (!_infoBillTypeFeature.equals(_existingBillTypeFeature)) {
                // The message prints expected and found table info to pin down the mismatch.
                throw new IllegalStateException("Migration didn't properly handle billTypeFeature(com.ixveren.mywallet.persistence.BillTypeFeature).\n Expected:\n" + _infoBillTypeFeature + "\n Found:\n" + _existingBillTypeFeature);
            }
            return;
        }
        throw new IllegalStateException("Migration didn't properly handle bills(com.ixveren.mywallet.persistence.Bill).\n Expected:\n" + _infoBills + "\n Found:\n" + _existingBills);
    }
}
