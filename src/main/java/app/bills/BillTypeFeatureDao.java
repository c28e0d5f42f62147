package app.bills;

/**
 * Holds no methods; the queries live in BillTypeFeatureDaoImpl.
 */
public interface BillTypeFeatureDao {
}
