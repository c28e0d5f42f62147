/*
 * Holds one text feature attached to a bill, with its own id, last-edit time and changed flag,
 * corresponding to one billTypeFeature row.
 */
package app.bills;

import java.util.Objects;

public final class BillTypeFeature {
    /**
     * Fields are public and mutable. featureId is stored in the id column and changed in the
     * isChanged column.
     */
    public String text;
    public String billId;
    public String featureId;
    public long lastEditTimestamp;
    public boolean changed;


    public BillTypeFeature(String text, String billId,
                           String id, long lastEditTimestamp, boolean isChanged) {
        this.text = text;
        this.billId = billId;
        this.featureId = id;
        this.lastEditTimestamp = lastEditTimestamp;
        changed = isChanged;
    }

    public final String getId() {
        return featureId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BillTypeFeature)) return false;
        BillTypeFeature feature = (BillTypeFeature) other;
        // Compares all five fields, nulls included, so two features with the same id but a
        // different timestamp or flag are unequal.
        return  Objects.equals(text, feature.text) &&
                Objects.equals(billId, feature.billId) &&
                Objects.equals(featureId, feature.featureId) &&
                lastEditTimestamp == feature.lastEditTimestamp &&
                changed == feature.changed
                ;
    }

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (billId != null ? billId.hashCode() : 0);
        result = 31 * result + (featureId != null ? featureId.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves. The hash
        // covers the same fields as equals, so mutating a feature inside a hash set makes it
        // unfindable there.
        result = 31 * result + (int) (lastEditTimestamp ^ (lastEditTimestamp >>> 32));
        result = 31 * result + (changed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BillTypeFeature(text=" + text +
                ", billId=" + billId +
                ", id=" + featureId +
                ", lastEditTimestamp=" + lastEditTimestamp +
                ", isChanged=" + changed + ")";
    }

}
