/*
 * Reads and writes HomeChart rows of the homecharts table through a RoomDatabase. The constructor
 * builds one converter set and the reusable statements once. Writes run inside a transaction on
 * the calling thread. observeAll hands a HomeChartsQuery to the invalidation tracker, so its
 * LiveData reruns the ordered select after homecharts changes. getAll runs the same select once
 * and maps rows with the same converters.
 */
package app.bills;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.chart.adapter.ChartType;

import app.timefilter.TimeFilterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeChartDaoImpl implements HomeChartDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    public final HomeChartConverters converters;

    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    // Binds the id to parameter 1, or binds SQL NULL when id is null. It runs the delete inside a
    // transaction. The finally block ends the transaction and releases the statement, so the next
    // caller can acquire it even if the delete throws.
    public void deleteById(final String id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    // Each statement and adapter keeps a reference to this dao and the database it was built with.
    public HomeChartDaoImpl(RoomDatabase database) {
        this.converters = new HomeChartConverters();
        this.database = database;
        this.insertionAdapter = new HomeChartInsertionAdapter(this, database);
        this.deleteByIdStatement = new HomeChartDeleteQuery(this, database);
        this.deleteAllStatement = new DeleteAllHomeChartsStatement(this, database);
    }

    @Override
    public LiveData<List<HomeChart>> observeAll() {
        // Rows come back oldest timestamp first. The select takes no arguments, so it is acquired
        // with 0 bind slots.
        final String _sql = "SELECT * FROM homecharts ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Naming homecharts makes the tracker rerun the callable after writes to that table. false
        // means the query runs outside a transaction. The acquired statement now belongs to
        // HomeChartsQuery, which releases it in finalize rather than here.
        return database.getInvalidationTracker().createLiveData(new String[]{"homecharts"}, false, new HomeChartsQuery(this, _statement));
    }

    @Override
    public void insert(HomeChart homeChart) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(homeChart);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<HomeChart> getAll() {
        final String _sql = "SELECT * FROM homecharts ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Columns are found by name, so getColumnIndexOrThrow throws if the table lacks one of the
        // four.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTimeFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeFilterType");
            final int _cursorIndexOfChartType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChartType");
            // Sized to the row count up front. An empty table gives an empty list, not null.
            final List<HomeChart> _result = new ArrayList<HomeChart>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HomeChart _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final TimeFilterType _tmpTimeFilterType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfTimeFilterType);
                // Stored integers become enums through the same converters used when the rows were
                // written.
                _tmpTimeFilterType = converters.intToTimeFilterType(_tmp);
                final ChartType _tmpChartType;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfChartType);
                _tmpChartType = converters.intToChartType(_tmp_1);
                _item = new HomeChart(_tmpId,_tmpTimestamp,_tmpTimeFilterType,_tmpChartType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
