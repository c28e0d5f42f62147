package app.bills;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.chart.adapter.ChartType;

import app.timefilter.TimeFilterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeChartDaoImpl implements HomeChartDao {
    public final b.t.r database;

    public final b.t.b_2 insertionAdapter;

    public final HomeChartConverters converters;

    public final b.t.y deleteByIdStatement;

    public final b.t.y deleteAllStatement;

    // The id is bound as parameter 1; a null id is bound as SQL NULL instead of a string.
    public void deleteById(final String id) {
        database.b();
        final b.u.a.f_2 _stmt = deleteByIdStatement.a();
        if (id == null) {
            _stmt.a(1);
        } else {
            _stmt.a(1, id);
        }
        // Execution runs inside a transaction; without the success mark before end, the delete is
        // rolled back.
        database.c();
        try {
            _stmt.a();
            database.m();
        } finally {
            database.e();
            // The statement goes back to its owner in finally, even when execution throws, so it
            // can be reused.
            deleteByIdStatement.a(_stmt);
        }
    }

    public HomeChartDaoImpl(b.t.r database) {
        this.converters = new HomeChartConverters();
        this.database = database;
        this.insertionAdapter = new HomeChartInsertionAdapter(this, database);
        this.deleteByIdStatement = new HomeChartDeleteQuery(this, database);
        this.deleteAllStatement = new DeleteAllHomeChartsStatement(this, database);
    }

    @Override
    public LiveData<List<HomeChart>> observeAll() {
        // Rows come back oldest first by timestamp, the same order as getAll().
        final String _sql = "SELECT * FROM homecharts ORDER BY timestamp ASC";
        final b.t.t _statement = b.t.t.a(_sql, 0);
        // The homecharts table name tells the observer which table changes must rerun the query.
        return database.g().a(new String[]{"homecharts"}, false, new HomeChartsQuery(this, _statement));
    }

    @Override
    public void insert(HomeChart homeChart) {
        // This check runs before the transaction opens.
        database.b();
        database.c();
        try {
            insertionAdapter.a(homeChart);
            // The insert is committed only if the adapter call returns without throwing.
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public List<HomeChart> getAll() {
        final String _sql = "SELECT * FROM homecharts ORDER BY timestamp ASC";
        final b.t.t _statement = b.t.t.a(_sql, 0);
        database.b();
        final Cursor _cursor = b.t.b.a_2.a(database, _statement, false);
        try {
            final int _cursorIndexOfId = a.a.a.b.c_2.a(_cursor, "id");
            final int _cursorIndexOfTimestamp = a.a.a.b.c_2.a(_cursor, "timestamp");
            final int _cursorIndexOfTimeFilterType = a.a.a.b.c_2.a(_cursor, "TimeFilterType");
            final int _cursorIndexOfChartType = a.a.a.b.c_2.a(_cursor, "ChartType");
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
            // Unlike the observed query, this statement is released right away because it runs
            // once.
            _statement.b();
        }
    }
}
