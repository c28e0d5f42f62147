package app.bills;

public class HomeChartDeleteQuery extends b.t.y {

    public HomeChartDeleteQuery(HomeChartDaoImpl dao, b.t.r database) {
        super(database);
    }

    @Override
    public String c() {
        // Deletes at most one chart, the one with the bound id.
        return "DELETE FROM homecharts WHERE id = ?";
    }
}
