/*
 * Writes one HomeChart into homecharts, replacing any row with the same id, and turns the time
 * filter and chart types into integers through dao.converters.
 */
package app.bills;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class HomeChartInsertionAdapter extends EntityInsertionAdapter {
    /**
     * The DAO is kept because bind needs dao.converters. A null dao makes bind fail.
     */
    public final HomeChartDaoImpl dao;

    // binds the chart's fields to the insert statement
    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        HomeChart value = (HomeChart) item;
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.id);
        }
        // Placeholder order is id, timestamp, TimeFilterType, ChartType, matching the column list
        // in createQuery.
        statement.bindLong(2, value.timestamp);
        statement.bindLong(3, dao.converters.timeFilterTypeToInt(value.timeFilterType));
        statement.bindLong(4, dao.converters.chartTypeToInt(value.chartType));
    }

    public HomeChartInsertionAdapter(HomeChartDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `homecharts`(`id`,`timestamp`,`TimeFilterType`,`ChartType`) VALUES (?,?,?,?)";
    }
}
