/*
 * Declares insert, list-all and per-bill lookup operations on stored bill features.
 */
package app.bills;

import java.util.List;

public interface BillTypeFeatureDao {
    void insert(BillTypeFeature billTypeFeature);

    List<BillTypeFeature> getAll();

    BillTypeFeature findByBillId(String billId);
}
