/*
 * Supplies a reusable statement deleting every billTypeFeature row. The DAO argument is accepted
 * but not used.
 */
package app.bills;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class BillTypeFeatureClearQuery extends SharedSQLiteStatement {

    public BillTypeFeatureClearQuery(BillTypeFeatureDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM billTypeFeature";
    }
}
