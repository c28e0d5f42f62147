package app.bills;

/**
 * Holds no methods; the queries live in HomeChartDaoImpl.
 */
public interface HomeChartDao {
}
