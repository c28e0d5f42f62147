/*
 * Relabels the most recent bill from BudgetAlertManager as FOOD when the OrderDetailActivity
 * screen opens. It does not read the screen and never creates a bill.
 */
package app.bill.pattern;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.budget.BudgetAlertManager;
import app.bills.Bill;
import app.bills.BillCategory;

import kotlin.jvm.internal.Intrinsics;

public final class ElemeOrderParser extends BaseParser {

    /**
     * Single shared instance, listed in ParserRegistry.PARSERS.
     */
    public static final ElemeOrderParser INSTANCE = new ElemeOrderParser();

    private ElemeOrderParser() {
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

        // Shared with WaimaiOrderParser and TaobaoParser, so all three read and may change the
        // same last bill.
        Bill bill = BudgetAlertManager.INSTANCE.getLastBill();
        if (bill != null) {
            // The bill must be under 10,000 ms from now in either direction: 9,999 ms passes and
            // 10,000 does not.
            if (Math.abs(bill.timestamp - System.currentTimeMillis()) >= 10000L) {
                return null;
            } else if (bill.type != BillCategory.OTHERS) {
                return null;
            } else {
                // Changes the existing object in place and returns it; no new bill is built.
                bill.type = BillCategory.FOOD;
                return bill;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isTargetClass(String className) {
        if (className == null) {
            Intrinsics.checkNotNullParameter(null, "className");
            throw null;
        }

        // Only this one exact class name is accepted.
        return Intrinsics.areEqual("me.ele.order.ui.detail.OrderDetailActivity", (Object) className);
    }
}
