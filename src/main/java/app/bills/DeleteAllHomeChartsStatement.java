package app.bills;

/**
 * Statement that deletes every row of the homecharts table.
 */
public class DeleteAllHomeChartsStatement extends b.t.y {
    /**
     * The dao argument is not kept; only the database is passed to the base statement.
     */
    public DeleteAllHomeChartsStatement(HomeChartDaoImpl innerImpl, b.t.r __db) {
        super(__db);
    }

    @Override
    public String c() {
        // Without a WHERE clause, this removes every row of homecharts.
        String _query = "DELETE FROM homecharts";
        return _query;
    }
}
