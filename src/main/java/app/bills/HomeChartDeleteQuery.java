/*
 * Supplies a reusable statement deleting the homecharts row whose id is bound to its single
 * placeholder. The DAO argument is unused.
 */
package app.bills;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class HomeChartDeleteQuery extends SharedSQLiteStatement {

    public HomeChartDeleteQuery(HomeChartDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM homecharts WHERE id = ?";
    }
}
