/*
 * Marks a recent, still uncategorised bill as FOOD when the WMOrderDetailActivity screen opens. It
 * reuses the last bill from BudgetAlertManager rather than reading the screen.
 */
package app.bill.pattern;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.budget.BudgetAlertManager;
import app.bills.Bill;
import app.bills.BillCategory;

import kotlin.jvm.internal.Intrinsics;

public final class WaimaiOrderParser extends BaseParser {

    /**
     * Single shared instance, listed in ParserRegistry.PARSERS.
     */
    public static final WaimaiOrderParser INSTANCE = new WaimaiOrderParser();

    private WaimaiOrderParser() {
    }

    @Override
    public Bill parseEvent(AccessibilityService service, AccessibilityEvent event, String className) {
        if (service == null) {
            Intrinsics.checkNotNullParameter(null, "service");
            throw null;
        } else if (event == null) {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        } else if (className == null) {
            Intrinsics.checkNotNullParameter(null, "className");
            throw null;
        }

        // The event and screen content are not read; only the last bill decides the result.
        Bill bill = BudgetAlertManager.INSTANCE.getLastBill();
        if (bill != null) {
            // Accepted only when under 10,000 ms from now in either direction; exactly 10,000 is
            // rejected.
            if (Math.abs(bill.timestamp - System.currentTimeMillis()) >= 10000L) {
                return null;
            } else if (bill.type != BillCategory.OTHERS) {
                return null;
            } else {
                // Mutates the shared bill in place before returning it.
                bill.type = BillCategory.FOOD;
                return bill;
            }
        }

        return null;
    }

    @Override
    public boolean isTargetClass(String className) {
        if (className == null) {
            Intrinsics.checkNotNullParameter(null, "className");
            throw null;
        }

        // Exact match on one class name.
        return Intrinsics.areEqual("com.sankuai.waimai.bussiness.order.detail.WMOrderDetailActivity", (Object) className);
    }
}
