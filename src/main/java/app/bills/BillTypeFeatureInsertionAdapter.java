package app.bills;

public class BillTypeFeatureInsertionAdapter extends b.t.b_2 {

    // binds the feature's fields to the insert statement
    @Override
    public void a(b.u.a.f_2 statement, Object item) {
        BillTypeFeature value = (BillTypeFeature) item;
        if (value.text == null) {
            statement.a(1);
        } else {
            statement.a(1, value.text);
        }
        if (value.billId == null) {
            statement.a(2);
        } else {
            statement.a(2, value.billId);
        }
        if (value.getId() == null) {
            statement.a(3);
        } else {
            statement.a(3, value.getId());
        }
        statement.a(4, value.lastEditTimestamp);
        // Stored as 1 for true and 0 for false.
        statement.a(5, (long) (value.IsChanged ? 1 : 0));
    }

    public BillTypeFeatureInsertionAdapter(BillTypeFeatureDaoImpl dao, b.t.r database) {
        super(database);
    }

    @Override
    public String c() {
        // A row with an existing id is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `billTypeFeature`(`text`,`billId`,`id`,`lastEditTimestamp`,`isChanged`) VALUES (?,?,?,?,?)";
    }
}
