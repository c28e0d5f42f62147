package app.bills;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class BillTypeFeatureDaoImpl implements BillTypeFeatureDao {
    public final b.t.r __db;
    public final b.t.b_2 __insertionAdapterOfBillTypeFeature;

    public BillTypeFeatureDaoImpl(b.t.r __db) {
        this.__db = __db;
        // The adapter is kept and reused for every insert.
        this.__insertionAdapterOfBillTypeFeature = new BillTypeFeatureInsertionAdapter(this, __db);
        // the delete statements are built but not kept
        new BillTypeFeatureDeleteAdapter(this, __db);
        new BillTypeFeatureClearQuery(this, __db);
    }

    public void insert(BillTypeFeature billTypeFeature) {
        // Called before every query and write here.
        this.__db.b();
        // Begin, mark successful and end are paired; the finally block ends the transaction even
        // when the insert throws, and without the success mark it is rolled back.
        this.__db.c();
        try {
            this.__insertionAdapterOfBillTypeFeature.a(billTypeFeature);
            this.__db.m();
        } finally {
            this.__db.e();
        }
    }

    public List<BillTypeFeature> getAll() {
        // Oldest edits come first; the 0 is the number of bind arguments.
        b.t.t _statement = b.t.t.a("SELECT * FROM billTypeFeature ORDER BY lastEditTimestamp ASC", 0);
        this.__db.b();
        Cursor _cursor = b.t.b.a_2.a(this.__db, _statement, false);
        try {
            int _cursorIndexOfText = a.a.a.b.c_2.a(_cursor, "text");
            int _cursorIndexOfBillId = a.a.a.b.c_2.a(_cursor, "billId");
            int _cursorIndexOfId = a.a.a.b.c_2.a(_cursor, "id");
            int _cursorIndexOfLastEditTimestamp = a.a.a.b.c_2.a(_cursor, "lastEditTimestamp");
            int _cursorIndexOfIsChanged = a.a.a.b.c_2.a(_cursor, "isChanged");
            // The cursor row count sizes the list up front.
            List<BillTypeFeature> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Any non-zero isChanged value reads as true.
                _result.add(new BillTypeFeature(_cursor.getString(_cursorIndexOfText), _cursor.getString(_cursorIndexOfBillId), _cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfLastEditTimestamp), _cursor.getInt(_cursorIndexOfIsChanged) == 0 ? false : true));
            }
            return _result;
        } finally {
            _cursor.close();
            // Releases the statement after the cursor is closed, also when reading fails.
            _statement.b();
        }
    }

    public BillTypeFeature findByBillId(String billId) {
        // Takes one bind argument, at index 1.
        b.t.t _statement = b.t.t.a("SELECT * FROM billTypeFeature WHERE billId = ?", 1);
        // binding type: 1 = null, 4 = string
        if (billId == null) {
            // Binding null gives a comparison with NULL, which matches no row.
            _statement.g[1] = 1;
        } else {
            _statement.g[1] = 4;
            _statement.e[1] = billId;
        }
        this.__db.b();
        BillTypeFeature _result = null;
        Cursor _cursor = b.t.b.a_2.a(this.__db, _statement, false);
        try {
            int _cursorIndexOfText = a.a.a.b.c_2.a(_cursor, "text");
            int _cursorIndexOfBillId = a.a.a.b.c_2.a(_cursor, "billId");
            int _cursorIndexOfId = a.a.a.b.c_2.a(_cursor, "id");
            int _cursorIndexOfLastEditTimestamp = a.a.a.b.c_2.a(_cursor, "lastEditTimestamp");
            int _cursorIndexOfIsChanged = a.a.a.b.c_2.a(_cursor, "isChanged");
            // Only the first row is read; null is returned when none match.
            if (_cursor.moveToFirst()) {
                _result = new BillTypeFeature(_cursor.getString(_cursorIndexOfText), _cursor.getString(_cursorIndexOfBillId), _cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfLastEditTimestamp), _cursor.getInt(_cursorIndexOfIsChanged) != 0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
