/*
 * Turns payment-app notifications and accessibility screens into Bill records. parseNotification
 * accepts notifications from the two packages in SUPPORTED_PACKAGES whose whole content matches
 * AMOUNT_PATTERN, and builds an expense from the captured number. parseEvent first waits on
 * AlipayBillPageWait and flattens the window with collectTexts. It then finds a success label and
 * reads the amount and payee at fixed offsets around labels; on the H5Activity page it also reads
 * the time, note and category. Every bill built is passed to saveRecord, which blocks on
 * AlipayDuplicateCheck before the bill is returned, and parseEvent then stores a non-empty payee
 * as a classifier feature.
 */
package app.bill.pattern;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.bills.Bill;
import app.bills.BillCategory;
import app.classifier.BillClassifier;

import kotlin.collections.SetsKt;

import com.ixveren.mywallet.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Parser for Alipay bills.
 */
public final class AlipayParser extends BaseParser {

    // Alipay package names.
    public static String alipayPackage = "com.eg.android.AlipayGphone";

    // All supported package names.
    public static final Set<String> SUPPORTED_PACKAGES = SetsKt.setOf(new String[]{alipayPackage, "com.xiaomi.xmsf"});


    // Payment activities.
    public static final Set<String> PAYMENT_ACTIVITIES = SetsKt.setOf(new String[]{
            "com.alipay.mobile.nebulacore.ui.H5Activity",
            "com.alipay.android.msp.ui.views.MspContainerActivity",
            "com.alipay.android.msp.ui.views.MspUniRenderActivity"
    });

    // Bill amount
    // 账单金额
    public static final Pattern AMOUNT_PATTERN = Pattern.compile(
            "^你有一笔(-?\\d+(\\.\\d+)?)元的支出.点此查看详情.$"
    );

    /**
     * Single shared instance, listed in ParserRegistry.PARSERS; parseNotification also calls
     * saveRecord through it.
     */
    public static final AlipayParser INSTANCE = new AlipayParser();

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private AlipayParser() {

    }

    /**
     * Hands the bill to a background task on the IO dispatcher.
     */
    public final Bill saveRecord(Context context, Bill record) {
        // Blocks until the merge on the IO dispatcher is done, so the record returned already
        // carries the merged id, note, time and type.
        try { BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> new AlipayDuplicateCheck(context, record).check(continuation)); } catch (InterruptedException e) { throw new RuntimeException(e); }
        // Returns the same object it was given, so callers can keep using either reference.
        return record;
    }

    /**
     * Parse bill from notification.
     */
    @Override
    public Bill parseNotification(Context context, StatusBarNotification statusBarNotification, String title, String content) {
        // Each null check reports the parameter name through Intrinsics and then throws, so a null
        // argument never reaches the parsing below.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (statusBarNotification == null) {
            Intrinsics.checkNotNullParameter(null, "statusBarNotification");
            throw null;
        } else if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        } else if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        } else if (!SUPPORTED_PACKAGES.contains(statusBarNotification.getPackageName())) {
            // Notifications from any package outside SUPPORTED_PACKAGES yield no bill before the
            // content is looked at.
            return null;
        } else {
            // AMOUNT_PATTERN is anchored with ^ and $, so find succeeds only when the whole
            // content follows the template; any extra text before or after the sentence means no
            // bill.
            Matcher matchExpenses = AMOUNT_PATTERN.matcher(content);
            if (matchExpenses.find()) {
                // Group 1 is the signed number, for example 12.50, or -3 when the text carries a
                // minus sign.
                String expense = matchExpenses.group(1);
                // Group 1 is not optional in the pattern, so after a successful find it is never
                // null and this check does not throw.
                Intrinsics.checkExpressionValueIsNotNull(expense, "matchExpenses.group(1)");

                Float fExpense = null;

                try {
                    // Parsing runs only when toFloatOrNull accepts the string; a rejected or
                    // unparseable amount leaves fExpense null and the method returns null.
                    if (StringsKt.toFloatOrNull(expense) != null) {
                        fExpense = Float.parseFloat(expense);
                    }
                } catch (NumberFormatException e) {
                }

                if (fExpense != null) {
                    float floatValue = fExpense;
                    // The amount is negated so an expense is stored as a negative number: 12.50
                    // becomes -12.5, while a captured -3 becomes +3.0. The other arguments, null,
                    // 0, OTHERS and 3, are passed as they stand; the non-H5Activity branch of
                    // parseEvent passes the same 0 and 3.
                    Bill bill = new Bill(
                            null,
                            0,
                            (double) (-floatValue),
                            BillCategory.OTHERS,
                            context.getString(R.string.alipay),
                            3);
                    // Saving happens before the bill is returned and blocks this thread until the
                    // duplicate check finishes.
                    INSTANCE.saveRecord(context, bill);
                    return bill;
                }
            }

            // Reached when the content does not match or the amount is rejected as a number.
            return null;
        }
    }

    /**
     * Picks one of two page layouts by className. The H5Activity page lists the amount just before
     * a success label; every other class is read as a page with the amount just after a different
     * success label. Each branch either returns null early, with nothing saved, or builds one bill
     * that is saved and returned.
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

        // Prefix of the note in both branches.
        String appName = service.getString(R.string.alipay);
        Bill bill = null;
        // Assigned on every path that reaches saveRecord, and read afterwards to decide whether a
        // classifier feature is stored.
        String who;

        if (Intrinsics.areEqual("com.alipay.mobile.nebulacore.ui.H5Activity", className)) {
            // Blocks the calling thread until AlipayBillPageWait.run completes, so the window is
            // read only after that wait.
            try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new AlipayBillPageWait().run(continuation)); } catch (InterruptedException e) { throw new RuntimeException(e); }

            // The active window's root is preferred; the event's own source node is the fallback,
            // and with neither there is nothing to read.
            AccessibilityNodeInfo rootNode = service.getRootInActiveWindow();
            if (rootNode == null) {
                rootNode = event.getSource();
            }

            if (rootNode == null) {
                return null;
            }


            // Passing true lets nodes without text contribute their content description, so every
            // offset below is counted in that list.
            List<String> texts = collectTexts(rootNode, true);

            // 根据页面文字判断是否为交易完成页面
            int pos = texts.indexOf(service.getString(R.string.alipay_payment_succeed));

            // The test is pos > 0, not >= 0, because the amount sits at pos - 1; a success label
            // that is missing or at index 0 is logged as a failed parse.
            if (pos > 0) {
                // The note is the entry after its label; -1 leaves the note empty.
                int notePos = texts.indexOf(service.getString(R.string.alipay_payment_note));

                int categoryPos = -1;
                int index = 0;
                // The category is the first text that contains the category label,
                // not an exact match, so an entry holding both label and value is found.
                for (String s : texts) {
                    // Looked up on each pass; the label is the same every time.
                    String string = service.getString(R.string.alipay_payment_cate);
                    Intrinsics.checkExpressionValueIsNotNull(string, "service.getString(R.string.alipay_payment_cate)");

                    if (StringsKt.contains(s, string, false)) {
                        categoryPos = index;
                        break;
                    }

                    index++;
                }

                // The time text is the entry after the time label.
                int timePos = texts.indexOf(service.getString(R.string.alipay_payment_time));
                // toDoubleOrNull returning null, for example on non-numeric text, ends parsing with no bill.
                Double amount = StringsKt.toDoubleOrNull(texts.get(pos - 1));

                if (amount == null) {
                    return null;
                }

                // The payee is two entries before the success label. With texts [Shop, 25.00,
                // label], pos is 2, amount is 25.0 and who is Shop; with pos 1 the index would be
                // -1, so who is empty.
                if (pos - 2 >= 0) {
                    who = texts.get(pos - 2);
                } else {
                    who = "";
                }

                String timeStr;
                // Both checks keep the following entry in range: a missing label, or a label at
                // the end of the list, gives an empty time.
                if (timePos != -1 && timePos + 1 < texts.size()) {
                    timeStr = texts.get(timePos + 1);
                } else {
                    timeStr = "";
                }

                String leaveMessage;
                if (notePos != -1 && notePos + 1 < texts.size()) {
                    leaveMessage = texts.get(notePos + 1);
                } else {
                    leaveMessage = "";
                }

                String categoryStr;
                // Unlike the time and note, the category value is the matching entry itself, since
                // the loop above matched by containment.
                if (categoryPos != -1 && categoryPos < texts.size()) {
                    categoryStr = texts.get(categoryPos);
                } else {
                    categoryStr = "";
                }

                // A time in the form year-month-day hour:minute is parsed in the default locale
                // and time zone; empty or differently formatted text throws ParseException, and
                // the current time is used instead.
                SimpleDateFormat formateDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                Date date;
                try {
                    date = formateDate.parse(timeStr);
                } catch (ParseException e) {
                    date = new Date(System.currentTimeMillis());
                }
                Intrinsics.checkExpressionValueIsNotNull(date, "date");
                long time = date.getTime();
                BillCategory billCategory;
                // Labels are tested in a fixed order and the first one contained in categoryStr
                // wins, so text holding both the life and house labels becomes HOME. The house and
                // home labels both map to HOUSING. Text matching none of them, or an empty
                // categoryStr, gives OTHERS.
                if (!TextUtils.isEmpty(categoryStr)) {
                    if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_food), false)) {
                        billCategory = BillCategory.FOOD;
                    } else if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_clothes), false)) {
                        billCategory = BillCategory.CLOTHES;
                    } else if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_life), false)) {
                        billCategory = BillCategory.HOME;
                    } else if (!StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_house), false)) {
                        if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_transport), false)) {
                            billCategory = BillCategory.TRANSPORTATION;
                        } else if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_communication), false)) {
                            billCategory = BillCategory.COMMUNICATION_PC;
                        } else if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_entertainment), false)) {
                            billCategory = BillCategory.LIFE_ENTERTAINMENT;
                        } else if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_health), false)) {
                            billCategory = BillCategory.HEALTH_BEAUTY;
                        } else if (!StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_home), false)) {
                            if (StringsKt.contains(categoryStr, service.getString(R.string.alipay_cate_education), false)) {
                                billCategory = BillCategory.EDUCATION_DEVELOPMENT;
                            } else {
                                billCategory = BillCategory.OTHERS;
                            }
                        } else {
                            billCategory = BillCategory.HOUSING;
                        }
                    } else {
                        billCategory = BillCategory.HOUSING;
                    }
                } else {
                    billCategory = BillCategory.OTHERS;
                }

                // 如果是其他类型，则进行分类

                if (billCategory == BillCategory.OTHERS && !TextUtils.isEmpty(who)) {
                    billCategory = BillClassifier.INSTANCE.classify(who).getFirst();
                }

                // This branch passes the parsed time and 1, and the amount keeps the sign it had
                // on the page.
                bill = new Bill(
                        null,
                        time,
                        amount,
                        billCategory,
                        appName + ": " + leaveMessage + ", " + who,
                        1);
            } else {
                // No success label at a usable index; nothing is saved.
                Log.i("AlipayPattern", "Parse bill failed.");
                return null;
            }
        } else {
            // Same wait and root lookup as the H5Activity branch.
            try { BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new AlipayBillPageWait().run(continuation)); } catch (InterruptedException e) { throw new RuntimeException(e); }

            AccessibilityNodeInfo rootNode = service.getRootInActiveWindow();
            if (rootNode == null) {
                rootNode = event.getSource();
            }

            if (rootNode == null) {
                return null;
            }

            List<String> texts = collectTexts(rootNode, true);

            // 根据页面文字判断是否为交易完成页面
            int pos = texts.indexOf(service.getString(R.string.alipay_payment_succeed2));

            // Any position of the second success label is accepted, index 0 included, since the
            // amount is read after it rather than before.
            if (pos != -1 && texts.size() >= 2) {

                // The payee is the entry after the payee label.
                int payeePos = texts.indexOf(service.getString(R.string.alipay_payment_to));
                if (pos + 1 >= texts.size()) {
                    return null;
                }
                // The amount is the entry right after the success label; the check above keeps pos
                // + 1 in range.
                Double amount = StringsKt.toDoubleOrNull(texts.get(pos + 1));

                if (amount == null) {
                    return null;
                }
                double negated = -amount;

                // If the payee label is missing, payeePos is -1 and the payee stays empty.
                if (payeePos != -1 && payeePos + 1 < texts.size()) {
                    who = texts.get(payeePos + 1);
                } else {
                    who = "";
                }

                BillCategory category;
                // An empty payee skips the classifier and leaves the category OTHERS.
                if (TextUtils.isEmpty(who)) {
                    category = BillCategory.OTHERS;
                } else {
                    category = BillClassifier.INSTANCE.classify(who).getFirst();
                }

                // negated followed by -Math.abs makes the stored amount non-positive whatever the
                // page shows: 8.5 and -8.5 both become -8.5.
                bill = new Bill(
                        null,
                        0,
                        -Math.abs(negated),
                        category,
                        appName + ": " + who,
                        3);
            } else {
                Log.i("AlipayPattern", "Parse bill failed.");
                return null;
            }
        }

        // bill is non-null here, since both branches return before this point unless they built
        // one; saving blocks until the duplicate check finishes.
        saveRecord(service, bill);

        // The payee is stored as a classifier feature for the saved bill only when it is
        // non-empty, and only after saving.
        if (!TextUtils.isEmpty(who)) {
            BillClassifier.INSTANCE.saveFeature(service, who, bill);
        }

        return bill;
    }

    /**
     * Accepts any class name starting with com.alipay, case-sensitive; every entry of
     * PAYMENT_ACTIVITIES also starts with that prefix.
     */
    @Override
    public boolean isTargetClass(String className) {
        if (className == null) {
            Intrinsics.checkNotNullParameter(null, "className");
            throw null;
        }

        return PAYMENT_ACTIVITIES.contains(className) || StringsKt.startsWith(className, "com.alipay", false);
    }
}
