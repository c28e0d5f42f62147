package app.bills;

public class HomeChartInsertionAdapter extends b.t.b_2 {
    public final HomeChartDaoImpl dao;

    // binds the chart's fields to the insert statement
    @Override
    public void a(b.u.a.f_2 statement, Object item) {
        HomeChart value = (HomeChart) item;
        if (value.id == null) {
            statement.a(1);
        } else {
            statement.a(1, value.id);
        }
        statement.a(2, value.timestamp);
        // Both enum fields go through the DAO's converters before they are bound.
        statement.a(3, dao.converters.fromTimeFilterType(value.timeFilterType));
        statement.a(4, dao.converters.fromChartType(value.chartType));
    }

    public HomeChartInsertionAdapter(HomeChartDaoImpl dao, b.t.r database) {
        super(database);
        // Kept so the converters are available when binding.
        this.dao = dao;
    }

    @Override
    public String c() {
        // Saving a chart with an existing id replaces it.
        return "INSERT OR REPLACE INTO `homecharts`(`id`,`timestamp`,`TimeFilterType`,`ChartType`) VALUES (?,?,?,?)";
    }
}
