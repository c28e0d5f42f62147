/*
 * Writes one BillTypeFeature as a billTypeFeature row, binding fields in the order the query lists
 * its columns.
 */
package app.bills;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class BillTypeFeatureInsertionAdapter extends EntityInsertionAdapter {

    // binds the feature's fields to the insert statement
    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        BillTypeFeature value = (BillTypeFeature) item;
        // Indices are one-based and follow the column list: 1 text, 2 billId, 3 id, 4
        // lastEditTimestamp, 5 isChanged. Reordering one side without the other swaps values.
        if (value.text == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.text);
        }
        if (value.billId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.billId);
        }
        if (value.getId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getId());
        }
        statement.bindLong(4, value.lastEditTimestamp);
        // The boolean is stored as 1 or 0, matching the nonzero test used when reading.
        statement.bindLong(5, (long) (value.changed ? 1 : 0));
    }

    public BillTypeFeatureInsertionAdapter(BillTypeFeatureDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `billTypeFeature`(`text`,`billId`,`id`,`lastEditTimestamp`,`isChanged`) VALUES (?,?,?,?,?)";
    }
}
