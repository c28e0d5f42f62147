/*
 * Immutable value for one category row: its bill type, the root type it belongs under, and its
 * string, icon and color resource ids. The constructor's defaults mask can override the color and
 * derive the root type, and equals, hashCode and toString each cover all five fields.
 */
package app.ui.category.model;

import com.ixveren.mywallet.R;

import app.common.util.helpers.CommonUtils;
import app.bills.BillCategory;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem {

  public final BillCategory billType;
  public final BillCategory rootBillType; // the root parent bill type
  public final int colorRes;
  public final int textRes;

  public final int iconRes;

  // Mask 8 in defaults picks the blue tint, mask 16 takes rootBillType from billType's parent
  public CategoryItem(BillCategory billType,
      int textRes,
      int iconRes,
      int colorRes,
      BillCategory rootBillType,
      int defaults) {
    // Example: defaults 24 sets both bits, so colorRes becomes tint_blue and rootBillType is
    // replaced by billType.getParent(); defaults 0 keeps both arguments as passed.
    colorRes = (defaults & 8) != 0 ? R.color.tint_blue : colorRes;
    if ((defaults & 16) != 0) {
      rootBillType = billType.getParent();
      // With mask 16, a bill type that has no parent throws instead of leaving the root null.
      if (rootBillType == null) {
        Intrinsics.throwNpe();
        throw null;
      }
    }
    if (billType == null) {
      Intrinsics.checkNotNullParameter(null, "billType");
      throw null;
    }
    if (rootBillType == null) {
      Intrinsics.checkNotNullParameter(null, "rootBillType");
      throw null;
    }
    this.billType = billType;
    this.textRes = textRes;
    this.iconRes = iconRes;
    this.colorRes = colorRes;
    this.rootBillType = rootBillType;
  }

  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof CategoryItem) {
        CategoryItem categoryItem = (CategoryItem) obj;
        if (Intrinsics.areEqual(this.billType, categoryItem.billType)) {
          if ((this.textRes == categoryItem.textRes) && (this.iconRes == categoryItem.iconRes)) {
            if ((this.colorRes == categoryItem.colorRes) && Intrinsics.areEqual(this.rootBillType, categoryItem.rootBillType)) {
              return true;
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    BillCategory billCategory = this.billType;
    int rootHash = 0;
    // Combines the fields with the usual multiplier 31 in the order billType, textRes, iconRes,
    // colorRes, then adds rootBillType last; a null type counts as 0. Items that are equal under
    // equals therefore get the same hash.
    int hashCode = (((((((billCategory != null ? billCategory.hashCode() : 0) * 31) + this.textRes) * 31) + this.iconRes) * 31) + this.colorRes) * 31;
    BillCategory rootCategory = this.rootBillType;
    if (rootCategory != null) {
      rootHash = rootCategory.hashCode();
    }
    return hashCode + rootHash;
  }

  @Override public String toString() {
    StringBuilder sb = CommonUtils.newBuilder("CategoryItem(billType=");
    sb.append(this.billType);
    sb.append(", textRes=");
    sb.append(this.textRes);
    sb.append(", iconRes=");
    sb.append(this.iconRes);
    sb.append(", colorRes=");
    sb.append(this.colorRes);
    sb.append(", rootBillType=");
    return CommonUtils.appendAndBuild(sb, this.rootBillType, ")");
  }
}
