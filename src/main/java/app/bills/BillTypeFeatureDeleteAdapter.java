package app.bills;

public class BillTypeFeatureDeleteAdapter extends b.t.y {

    public BillTypeFeatureDeleteAdapter(BillTypeFeatureDaoImpl dao, b.t.r database) {
        super(database);
    }

    @Override
    public String c() {
        // Deletes at most one row, since id is the primary key.
        return "DELETE FROM billTypeFeature WHERE id = ?";
    }
}
