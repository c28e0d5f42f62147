/*
 * Creates the billTypeFeature table when upgrading between the given versions, with a cascading
 * foreign key so deleting a bill removes its features.
 */
package app.bills;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class BillTypeFeatureMigration extends Migration {

    // creates the billTypeFeature table
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Plain CREATE TABLE fails if the table already exists.
        database.execSQL("CREATE TABLE `billTypeFeature` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `billId` TEXT NOT NULL, `lastEditTimestamp` INTEGER NOT NULL, `isChanged` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY (billId) REFERENCES bills(id) ON DELETE CASCADE)");
    }

    public BillTypeFeatureMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
