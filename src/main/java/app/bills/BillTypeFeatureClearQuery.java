package app.bills;

public class BillTypeFeatureClearQuery extends b.t.y {

    public BillTypeFeatureClearQuery(BillTypeFeatureDaoImpl dao, b.t.r database) {
        super(database);
    }

    @Override
    public String c() {
        // Removes every feature row.
        return "DELETE FROM billTypeFeature";
    }
}
