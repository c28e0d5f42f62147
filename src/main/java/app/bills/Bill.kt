package app.bills

import java.util.UUID

/**
 * One row of the bills table. A negative amount is an expense, a positive one an income.
 */
data class Bill(
    @JvmField var id: String = UUID.randomUUID().toString(),
    @JvmField var timestamp: Long = System.currentTimeMillis(),
    @JvmField var amount: Double,
    @JvmField var type: BillCategory,
    @JvmField var note: String
) {
    // Java's form of the defaults: bit 1 takes a new id, bit 2 the current time
    constructor(id: String?, timestamp: Long, amount: Double, type: BillCategory, note: String, defaults: Int) : this(
        if (defaults and 1 != 0) UUID.randomUUID().toString() else id!!,
        if (defaults and 2 != 0) System.currentTimeMillis() else timestamp,
        amount, type, note
    )
}
