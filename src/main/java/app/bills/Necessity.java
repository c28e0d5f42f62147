package app.bills;

// how necessary a spending category is
public enum Necessity {
    /**
     * BillDeductFunction counts NONE together with NEED.
     */
    NONE, NEED, WANT, MUST
}
