package app.bills.coroutines

import app.bills.BillDao

/**
 * Loads a bill by its identifier from the database.
 *
 * Used to fetch an existing bill when the record screen is opened for editing.
 *
 * @param recordId The string identifier of the bill to load.
 * @param dao The DAO used for bill database operations.
 * @return The bill if found, or null otherwise.
 */
internal fun loadBill(recordId: String, dao: BillDao) = dao.getBill(recordId)
