/*
 * Callable that the LiveData from observeAll runs each time homecharts is invalidated. It executes
 * the stored select against the dao's database and maps each row into a HomeChart with the dao's
 * converters. The cursor is closed after every run. The RoomSQLiteQuery is held across runs and
 * released only in finalize, when this object is garbage-collected.
 */
package app.bills;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.chart.adapter.ChartType;

import app.timefilter.TimeFilterType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * {@link Callable} that runs the homecharts query behind {@link HomeChartDaoImpl#observeAll()}.
 */
public class HomeChartsQuery implements Callable<List<HomeChart>> {
    public final RoomSQLiteQuery roomSQLiteQuery;
    public final HomeChartDaoImpl dao;


    public void finalize() {
        roomSQLiteQuery.release();
    }

    public HomeChartsQuery(HomeChartDaoImpl homeChartDaoImpl, RoomSQLiteQuery tVar) {
        dao = homeChartDaoImpl;
        roomSQLiteQuery = tVar;
    }

    @Override
    public List<HomeChart> call() {
        // false runs the query without cancellation support. Unlike getAll, this path does not
        // assert against suspending transactions.
        final Cursor _cursor = DBUtil.query(dao.database, roomSQLiteQuery, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTimeFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeFilterType");
            final int _cursorIndexOfChartType = CursorUtil.getColumnIndexOrThrow(_cursor, "ChartType");
            // An empty result gives an empty list, which the LiveData delivers as the current
            // value.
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
                _tmpTimeFilterType = dao.converters.intToTimeFilterType(_tmp);
                final ChartType _tmpChartType;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfChartType);
                _tmpChartType = dao.converters.intToChartType(_tmp_1);
                _item = new HomeChart(_tmpId,_tmpTimestamp,_tmpTimeFilterType,_tmpChartType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here. Releasing the query would break the next rerun.
            _cursor.close();
        }
    }
}
