/*
 * Maps a category to its integer code and back through the shared category lookup.
 */
package app.bills;

public final class BillCategoryConverter {

    public final int getCode(BillCategory billType) {
        return billType.code;
    }

    public final BillCategory fromCode(int code) {
        return BillCategory.lookup.findByCode(code);
    }
}
