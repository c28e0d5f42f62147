/*
 * Supplies a reusable statement deleting one billTypeFeature row by the id bound to its single
 * placeholder. The DAO argument is unused.
 */
package app.bills;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class BillTypeFeatureDeleteAdapter extends SharedSQLiteStatement {

    public BillTypeFeatureDeleteAdapter(BillTypeFeatureDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM billTypeFeature WHERE id = ?";
    }
}
