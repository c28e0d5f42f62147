package app.bills;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Statement that deletes every row of the homecharts table.
 */
public class DeleteAllHomeChartsStatement extends SharedSQLiteStatement {
    /**
     * The dao argument is not kept; only the database is passed to the base statement.
     */
    public DeleteAllHomeChartsStatement(HomeChartDaoImpl innerImpl, RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // Without a WHERE clause, this removes every row of homecharts.
        String _query = "DELETE FROM homecharts";
        return _query;
    }
}
