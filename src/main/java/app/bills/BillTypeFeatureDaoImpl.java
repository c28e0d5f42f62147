/*
 * Implements the feature DAO over a Room database. Inserts go through the insertion adapter inside
 * a transaction. Both reads acquire a pooled query, resolve column indices by name, walk the
 * cursor and build BillTypeFeature objects. Each read closes the cursor and releases the statement
 * in finally, even when mapping throws.
 */
package app.bills;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class BillTypeFeatureDaoImpl implements BillTypeFeatureDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfBillTypeFeature;

    public BillTypeFeatureDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBillTypeFeature = new BillTypeFeatureInsertionAdapter(this, __db);
        // the delete statements are built but not kept
        new BillTypeFeatureDeleteAdapter(this, __db);
        new BillTypeFeatureClearQuery(this, __db);
    }

    public void insert(BillTypeFeature billTypeFeature) {
        // Fails fast when called from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic. endTransaction commits only if
        // setTransactionSuccessful was reached, and rolls back when the adapter throws.
        this.__db.beginTransaction();
        try {
            // The adapter's statement uses INSERT OR REPLACE, so a feature whose id already exists
            // replaces the old row instead of failing.
            this.__insertionAdapterOfBillTypeFeature.insert(billTypeFeature);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public List<BillTypeFeature> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM billTypeFeature ORDER BY lastEditTimestamp ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // getColumnIndexOrThrow throws if a column is missing, so a renamed column surfaces
            // here rather than as wrong values.
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "billId");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLastEditTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditTimestamp");
            int _cursorIndexOfIsChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "isChanged");
            List<BillTypeFeature> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // isChanged is read as an integer, and any nonzero value maps to true.
                _result.add(new BillTypeFeature(_cursor.getString(_cursorIndexOfText), _cursor.getString(_cursorIndexOfBillId), _cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfLastEditTimestamp), _cursor.getInt(_cursorIndexOfIsChanged) == 0 ? false : true));
            }
            return _result;
        } finally {
            _cursor.close();
            // release hands the statement back to Room's pool, so it must not be touched
            // afterwards.
            _statement.release();
        }
    }

    public BillTypeFeature findByBillId(String billId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM billTypeFeature WHERE billId = ?", 1);
        // binding type: 1 = null, 4 = string
        if (billId == null) {
            // Binding null yields billId = NULL, which SQL never evaluates as true, so a null
            // billId always returns null.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, billId);
        }
        this.__db.assertNotSuspendingTransaction();
        BillTypeFeature _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "billId");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLastEditTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditTimestamp");
            int _cursorIndexOfIsChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "isChanged");
            // Only the first row is used, and with no ORDER BY the row chosen when a bill has
            // several features is up to SQLite. An empty result gives null.
            if (_cursor.moveToFirst()) {
                _result = new BillTypeFeature(_cursor.getString(_cursorIndexOfText), _cursor.getString(_cursorIndexOfBillId), _cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfLastEditTimestamp), _cursor.getInt(_cursorIndexOfIsChanged) != 0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
