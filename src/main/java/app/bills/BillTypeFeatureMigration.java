package app.bills;

public final class BillTypeFeatureMigration extends b.t.a.a_2 {

    // creates the billTypeFeature table
    @Override
    public void a(b.u.a.b_2 database) {
        ((b.u.a.a.b_2) database).b.execSQL("CREATE TABLE `billTypeFeature` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `billId` TEXT NOT NULL, `lastEditTimestamp` INTEGER NOT NULL, `isChanged` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY (billId) REFERENCES bills(id) ON DELETE CASCADE)");
    }

    public BillTypeFeatureMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
