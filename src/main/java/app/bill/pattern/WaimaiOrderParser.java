package app.bill.pattern;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.budget.BudgetAlertManager;
import app.bills.Bill;
import app.bills.BillCategory;

import h.d.b.j_2;

public final class WaimaiOrderParser extends BaseParser {

    public static final WaimaiOrderParser INSTANCE = new WaimaiOrderParser();

    private WaimaiOrderParser() {
    }

    @Override
    public Bill parseEvent(AccessibilityService service, AccessibilityEvent event, String className) {
        if (service == null) {
            j_2.a("service");
            throw null;
        } else if (event == null) {
            j_2.a("event");
            throw null;
        } else if (className == null) {
            j_2.a("className");
            throw null;
        }

        // Same rule as the Eleme parser: only a bill under 10 seconds old that is still OTHERS
        // becomes FOOD.
        Bill bill = BudgetAlertManager.INSTANCE.getLastBill();
        if (bill != null) {
            if (Math.abs(bill.timestamp - System.currentTimeMillis()) >= 10000L) {
                return null;
            } else if (bill.type != BillCategory.OTHERS) {
                return null;
            } else {
                bill.setType(BillCategory.FOOD);
                return bill;
            }
        }

        return null;
    }

    @Override
    public boolean isTargetClass(String className) {
        if (className == null) {
            j_2.a("className");
            throw null;
        }

        // Only the order detail activity is handled, by exact name.
        return j_2.a("com.sankuai.waimai.bussiness.order.detail.WMOrderDetailActivity", (Object) className);
    }
}
