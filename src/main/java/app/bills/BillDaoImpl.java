package app.bills;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The amount is stored in the column bill, and the category is stored as an integer code through
 * BillCategoryConverter.
 */
public final class BillDaoImpl implements BillDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Bill> __insertionAdapterOfBill;
    public final BillCategoryConverter __billCategoryConverter = new BillCategoryConverter();
    public final SharedSQLiteStatement __preparedStmtOfDeleteBill;
    public final SharedSQLiteStatement __preparedStmtOfUpdateBill;

    public BillDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBill = new EntityInsertionAdapter<Bill>(__db) {
            @Override
            public String createQuery() {
                // The column order here must match bind indexes 1 to 5 below.
                return "INSERT OR REPLACE INTO `bills`(`id`,`timestamp`,`bill`,`type`,`note`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Bill value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                statement.bindLong(2, value.timestamp);
                statement.bindDouble(3, value.amount);
                // The category goes in as its integer code and is read back with fromCode.
                statement.bindLong(4, __billCategoryConverter.getCode(value.type));
                if (value.note == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.note);
                }
            }
        };
        this.__preparedStmtOfDeleteBill = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bills WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateBill = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE bills SET timestamp = ?, bill = ?, type = ?, note = ? WHERE id = ?";
            }
        };
    }

    // An existing row is updated in place rather than replaced, so that the bill's text feature,
    // which a replace would delete through the foreign key, survives an edit.
    @Override
    public void insertBill(Bill bill) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateBill.acquire();
        _stmt.bindLong(1, bill.timestamp);
        _stmt.bindDouble(2, bill.amount);
        _stmt.bindLong(3, __billCategoryConverter.getCode(bill.type));
        // id and note are bound without null checks, which Bill's non-null fields allow.
        _stmt.bindString(4, bill.note);
        _stmt.bindString(5, bill.id);
        // The update and the fallback insert share one transaction, so together they apply fully
        // or not at all.
        this.__db.beginTransaction();
        try {
            // Zero changed rows means no bill has this id yet, for example a new record.
            if (_stmt.executeUpdateDelete() == 0) {
                this.__insertionAdapterOfBill.insert(bill);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, for example when the
            // insert throws.
            this.__db.endTransaction();
            // Every acquire must be matched by this release so the shared statement can be reused.
            this.__preparedStmtOfUpdateBill.release(_stmt);
        }
    }

    @Override
    public void deleteBill(String id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBill.acquire();
        _stmt.bindString(1, id);
        this.__db.beginTransaction();
        try {
            // Deleting an id that has no row changes nothing and does not fail.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBill.release(_stmt);
        }
    }

    @Override
    public Bill getBill(String id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bills WHERE id = ?", 1);
        _statement.bindString(1, id);
        List<Bill> _result = query(_statement);
        // Null when no row matches; only the first row is used.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<Bill> getBillsBetween(long start, long end) {
        // Both ends are inclusive: start 0 and end 1000 match timestamps 0 and 1000.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bills WHERE timestamp BETWEEN ? AND ?", 2);
        _statement.bindLong(1, start);
        _statement.bindLong(2, end);
        return query(_statement);
    }

    @Override
    public LiveData<List<Bill>> getAllBills() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bills ORDER BY timestamp DESC", 0);
        // The query reruns on every change to bills. The statement is not released because each
        // rerun uses it again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"bills"}, false, new Callable<List<Bill>>() {
            @Override
            public List<Bill> call() {
                return read(_statement);
            }
        });
    }

    // runs the statement and releases it
    private List<Bill> query(RoomSQLiteQuery _statement) {
        // This is a blocking read, and it throws inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        try {
            return read(_statement);
        } finally {
            _statement.release();
        }
    }

    private List<Bill> read(RoomSQLiteQuery _statement) {
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Columns are found by name, so SELECT * order does not matter; a missing column
            // throws.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bill");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            List<Bill> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The stored id and timestamp are passed through as they are, so reading never
                // creates new ones.
                _result.add(new Bill(_cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getDouble(_cursorIndexOfAmount), __billCategoryConverter.fromCode(_cursor.getInt(_cursorIndexOfType)), _cursor.getString(_cursorIndexOfNote)));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
