/*
 * Categorises an already recorded bill in two steps that share static state. When the
 * TBPurchaseActivity screen appears, the item count before the total label goes into lastOrderSum,
 * and for a single item the longest text at index 5 or 6 goes into lastOrderName; this step always
 * returns null. When WXActivity shows the success label, the last bill from BudgetAlertManager, if
 * within 10 s and still OTHERS, becomes SHOPPING. With one named item it instead takes the
 * classifier's category and the name as its note. The purchase screen must be handled before the
 * result screen for the name to be used.
 */
package app.bill.pattern;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.budget.BudgetAlertManager;
import app.bills.Bill;
import app.bills.BillCategory;
import app.classifier.BillClassifier;

import kotlinx.coroutines.BuildersKt;

import com.ixveren.mywallet.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for Taobao bills.
 */
public final class TaobaoParser extends BaseParser {

    public static final TaobaoParser INSTANCE = new TaobaoParser();

    // Number in the text before the purchase total label.
    public static final Pattern PRICE_PATTERN = Pattern.compile("^.*?([0-9]+).*$");

    /**
     * Written only by the purchase-screen branch and read by the result-screen branch; being
     * static, it lasts across events until the next purchase screen overwrites it, and it is not
     * cleared after use.
     */
    public static String lastOrderName = "";

    /**
     * Item count from the last purchase screen, 0 when none could be read.
     */
    public static int lastOrderSum = 0;

    private TaobaoParser() {

    }

    /**
     * Parse bill from event.
     */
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

        if (Intrinsics.areEqual("com.taobao.weex.WXActivity", className)) {
            // Payment result.
            // 支付结果

            try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new TaobaoBillPageWait().run(continuation)); } catch (InterruptedException e) { throw new RuntimeException(e); }
            // The bill was recorded elsewhere; this branch only modifies it.
            Bill bill = BudgetAlertManager.INSTANCE.getLastBill();
            if (bill != null) {
                // Strict >, so a bill exactly 10,000 ms away still passes here, unlike the >= test
                // in the order-detail parsers.
                if (Math.abs(bill.timestamp - System.currentTimeMillis()) > 10000L) {
                    // Bill record is too old. Do not process it.
                    // 如果时间差距过大，则不作处理

                    return null;
                } else if (bill.type != BillCategory.OTHERS) {
                    // 如果已经不是其他类型的账单，则无需处理
                    return null;
                } else {
                    AccessibilityNodeInfo rootNode = service.getRootInActiveWindow();
                    if (rootNode == null) {
                        rootNode = event.getSource();
                    }

                    if (rootNode == null) {
                        return null;
                    } else {
                        int pos;
                        String category;

                        // 交易成功Activity
                        List<String> texts = collectTexts(rootNode, true);

                        // 根据页面文字判断是否为交易完成页面
                        pos = texts.indexOf(service.getString(R.string.taobao_payment_succeed));
                        // The success label may sit anywhere, index 0 included.
                        if (pos >= 0) {
                            Log.i("TaobaoPattern", "Modify the bill: " + bill.id + ", " + bill.amount + ", " + bill.type + ", " + bill.note);
                            // SHOPPING is the fallback, kept unless the purchase screen left
                            // exactly one item with a name.
                            bill.type = BillCategory.SHOPPING;

                            // Both values come from the most recently handled purchase screen,
                            // which may belong to an earlier purchase if none was handled since.
                            if (lastOrderSum == 1 && !TextUtils.isEmpty(lastOrderName)) {
                                category = lastOrderName;
                                bill.type = BillClassifier.INSTANCE.classify(category).getFirst(); // 根据名称
                                bill.note = category; // 名称

                                // The product name is stored as a classifier feature together with
                                // the bill.
                                BillClassifier.INSTANCE.saveFeature(service, lastOrderName, bill);
                            }
                            Log.i("TaobaoPattern", "New bill: " + bill.id + ", " + bill.amount + ", " + bill.type + ", " + bill.note);
                            // The same object from BudgetAlertManager is returned, already
                            // modified.
                            return bill;
                        } else {
                            Log.i("TaobaoPattern", "Parse page failed.");
                            return null;
                        }
                    }
                }
            } else {
                return null;
            }
        } else if (Intrinsics.areEqual("com.taobao.android.purchase.TBPurchaseActivity", className)) {
            // Check the amount before payment.
            // 下单购买

            try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new TaobaoBillPageWait().run(continuation)); } catch (InterruptedException e) { throw new RuntimeException(e); }
            AccessibilityNodeInfo rootNode = service.getRootInActiveWindow();
            if (rootNode == null) {
                rootNode = event.getSource();
            }

            if (rootNode == null) {
                return null;
            }

            // false leaves content descriptions out, so these offsets count only nodes with text.
            List<String> texts = collectTexts(rootNode, false);

            // 检测合计的位置
            int pos = texts.indexOf(service.getString(R.string.taobao_purchase_sum));
            // pos must be at least 1 so an entry exists before the total label; a missing label
            // (-1) or one at index 0 logs and returns.
            if (pos <= 0 || pos >= texts.size() + 1) {
                Log.i("TaobaoPattern", "Parse page failed.");
                return null;
            } else {
                // 存储并验证购物数额
                Matcher amountCheck = PRICE_PATTERN.matcher(texts.get(pos - 1));

                Integer count = null;

                if (amountCheck.find()) {
                    String str = amountCheck.group(1);
                    if (str != null) {
                        count = StringsKt.toIntOrNull(str);
                    }
                }

                // No digits, or digits too large for an int, give 0.
                lastOrderSum = count != null ? count : 0;


                String orderName = "";
                // 检测购物名称
                if (lastOrderSum == 1) {
                    int maxLen = 0;
                    int maxPos = -1;
                    int len = texts.size();
                    // Scans from index 4 for the longest text, and with the strict > the first of
                    // equal lengths wins; only a longest entry at index 5 or 6 becomes the name,
                    // anywhere else the name stays empty.
                    for (int i = 4; i < len; i ++) {
                        if (texts.get(i).length() > maxLen) {
                            maxLen = texts.get(i).length();
                            maxPos = i;
                        }
                    }

                    if (maxPos == 5 || maxPos == 6) {
                        orderName = texts.get(maxPos);
                    } else {
                        // maxPos is -1 when the list has four or fewer entries or every entry from
                        // index 4 on is empty.
                        Log.i("TaobaoPattern", "The index of the longest string is error: " + maxPos + ", " + (maxPos >= 0 ? texts.get(maxPos) : ""));
                    }
                }
                // Overwritten on every purchase screen that passes the total-label check, so a
                // failed name lookup clears the previous name.
                lastOrderName = orderName;

                Log.i("TaobaoPattern", "Check purchase info, mLastOrderSum: " + lastOrderSum + ", mLastOrderName: " + lastOrderName);
            }
        }

        // The purchase-screen branch and any other class never return a bill.
        return null;
    }

    @Override
    public boolean isTargetClass(String className) {
        if (className == null) {
            Intrinsics.checkNotNullParameter(null, "className");
            throw null;
        }

        // Exactly the two screen class names handled in parseEvent.
        return Intrinsics.areEqual("com.taobao.weex.WXActivity", className) || Intrinsics.areEqual("com.taobao.android.purchase.TBPurchaseActivity", className);
    }
}
