package app.bills;

import com.ixveren.mywallet.persistence.BillsDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class BillsDatabaseOpenHelperDelegate extends b.t.s.a_2 {
    public final BillsDatabase_Impl databaseImpl;

    public BillsDatabaseOpenHelperDelegate(BillsDatabase_Impl databaseImpl, int version) {
        super(version);
        this.databaseImpl = databaseImpl;
    }

    // creates all tables
    @Override
    public void a(b.u.a.b_2 _db) {
        ((b.u.a.a.b_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `bills` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `bill` REAL NOT NULL, `type` INTEGER NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))");
        b.u.a.a.b_2 frameworkDb = (b.u.a.a.b_2) _db;
        // Deleting a bill also deletes its features.
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `billTypeFeature` (`text` TEXT NOT NULL, `billId` TEXT NOT NULL, `id` TEXT NOT NULL, `lastEditTimestamp` INTEGER NOT NULL, `isChanged` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`billId`) REFERENCES `bills`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, which INSERT OR REPLACE overwrites.
        frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b2fe39b5965dcb8ab79b86e26a65549')");
    }

    // drops all tables
    @Override
    public void b(b.u.a.b_2 _db) {
        ((b.u.a.a.b_2) _db).b.execSQL("DROP TABLE IF EXISTS `bills`");
        ((b.u.a.a.b_2) _db).b.execSQL("DROP TABLE IF EXISTS `billTypeFeature`");
    }

    // notifies the callbacks that the database was created
    @Override
    public void c(b.u.a.b_2 _db) {
        // A null callback list means none were registered.
        if (BillsDatabase_Impl.createCallbacksOrNull(this.databaseImpl) != null) {
            int size = BillsDatabase_Impl.createCallbacksToCount(this.databaseImpl).size();
            for (int i = 0; i < size; i++) {
                ((b.t.r.b_2) BillsDatabase_Impl.createCallbacksToRun(this.databaseImpl).get(i)).a(_db);
            }
        }
    }

    // enables foreign keys and notifies the callbacks that the database was opened
    @Override
    public void d(b.u.a.b_2 _db) {
        BillsDatabase_Impl.setOpenedDatabase(this.databaseImpl, _db);
        ((b.u.a.a.b_2) _db).b.execSQL("PRAGMA foreign_keys = ON");
        BillsDatabase_Impl.initOpenedDatabase(this.databaseImpl, _db);
        if (BillsDatabase_Impl.openCallbacksOrNull(this.databaseImpl) != null) {
            int size = BillsDatabase_Impl.openCallbacksToCount(this.databaseImpl).size();
            for (int i = 0; i < size; i++) {
                ((b.t.r.b_2) BillsDatabase_Impl.openCallbacksToRun(this.databaseImpl).get(i)).b(_db);
            }
        }
    }

    // runs before a migration
    @Override
    public void e(b.u.a.b_2 _db) {
    }

    // runs after a migration
    @Override
    public void f(b.u.a.b_2 _db) {
        b.t.b.a_2.a(_db);
    }

    // checks that the tables match the expected schema
    @Override
    public void g(b.u.a.b_2 _db) {
        // Each expected column gives its name, type, not-null flag and primary-key position, with
        // 0 meaning not part of the key.
        HashMap _columnsBills = new HashMap(5);
        _columnsBills.put("id", new b.t.b.b_2.a_2("id", "TEXT", true, 1));
        _columnsBills.put("timestamp", new b.t.b.b_2.a_2("timestamp", "INTEGER", true, 0));
        _columnsBills.put("bill", new b.t.b.b_2.a_2("bill", "REAL", true, 0));
        _columnsBills.put("type", new b.t.b.b_2.a_2("type", "INTEGER", true, 0));
        _columnsBills.put("note", new b.t.b.b_2.a_2("note", "TEXT", true, 0));
        b.t.b.b_2 _infoBills = new b.t.b.b_2("bills", _columnsBills, new HashSet(0), new HashSet(0));
        b.t.b.b_2 _existingBills = b.t.b.b_2.a(_db, "bills");
        // bills is checked first; a mismatch there throws before billTypeFeature is looked at.
        if (_infoBills.equals(_existingBills)) {
            HashMap _columnsBillTypeFeature = new HashMap(5);
            _columnsBillTypeFeature.put("text", new b.t.b.b_2.a_2("text", "TEXT", true, 0));
            _columnsBillTypeFeature.put("billId", new b.t.b.b_2.a_2("billId", "TEXT", true, 0));
            _columnsBillTypeFeature.put("id", new b.t.b.b_2.a_2("id", "TEXT", true, 1));
            _columnsBillTypeFeature.put("lastEditTimestamp", new b.t.b.b_2.a_2("lastEditTimestamp", "INTEGER", true, 0));
            _columnsBillTypeFeature.put("isChanged", new b.t.b.b_2.a_2("isChanged", "INTEGER", true, 0));
            HashSet _foreignKeysBillTypeFeature = new HashSet(1);
            // The foreign key is listed with its delete action, CASCADE, before its update action,
            // NO ACTION.
            _foreignKeysBillTypeFeature.add(new b.t.b.b_2.b_3("bills", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"billId"}), Arrays.asList(new String[]{"id"})));
            b.t.b.b_2 _infoBillTypeFeature = new b.t.b.b_2("billTypeFeature", _columnsBillTypeFeature, _foreignKeysBillTypeFeature, new HashSet(0));
            b.t.b.b_2 _existingBillTypeFeature = b.t.b.b_2.a(_db, "billTypeFeature");
            // A wrong column, type or foreign key fails the open with both the expected and the
            // found schema.
            if (!_infoBillTypeFeature.equals(_existingBillTypeFeature)) {
                throw new IllegalStateException("Migration didn't properly handle billTypeFeature(com.ixveren.mywallet.persistence.BillTypeFeature).\n Expected:\n" + _infoBillTypeFeature + "\n Found:\n" + _existingBillTypeFeature);
            }
            return;
        }
        throw new IllegalStateException("Migration didn't properly handle bills(com.ixveren.mywallet.persistence.Bill).\n Expected:\n" + _infoBills + "\n Found:\n" + _existingBills);
    }
}
