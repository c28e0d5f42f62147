package app.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bill.pattern.TaobaoParser;
import app.bills.Bill;
import app.bills.BillCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PaymentCaptureTest extends CaptureTestBase {

    @Test
    public void alipayNotificationRecordsOneExpenseAndTheSamePaymentAgainMergesIntoIt() throws Exception {
        // The incoming-payment notice has no amount and records nothing. The single change awaited
        // is the expense.
        post(ALIPAY, "你有一笔新的收款，点此查看详情。");
        post(ALIPAY, "你有一笔12.50元的支出，点此查看详情。");
        awaitChanges(1);
        Bill bill = bills().get(0);
        // Spending is stored negative. With no category hint it gets OTHERS, and the note names
        // the source.
        assertEquals(-12.5, bill.amount, 0.001);
        assertEquals(BillCategory.OTHERS, bill.type);
        assertEquals("Alipay", bill.note);

        // the MIUI push proxy shows the same payment again
        post("com.xiaomi.xmsf", "你有一笔12.50元的支出，点此查看详情。");
        // Merging still broadcasts a change, but the bill keeps its id and no second row appears.
        awaitChanges(2);
        List<Bill> bills = bills();
        assertEquals(1, bills.size());
        assertEquals(bill.id, bills.get(0).id);
    }

    @Test
    public void wechatNotificationRecordsIncome() throws Exception {
        post("com.tencent.mm", "微信支付收到0.01元");
        awaitChanges(1);
        Bill bill = bills().get(0);
        // Income is stored positive.
        assertEquals(0.01, bill.amount, 0);
        assertEquals("WeChat", bill.note);
    }

    @Test
    public void alipayBillDetailPageRecordsPayeeCategoryAndTime() throws Exception {
        // The date text is read in the default time zone, as the expected value below is.
        showWindow("com.alipay.mobile.nebulacore.ui.H5Activity", "账单详情", "肯德基", "-25.00", "交易成功",
                "账单分类 餐饮美食", "创建时间", "2024-01-05 13:20", "商品说明", "午餐");
        awaitChanges(1);
        Bill bill = bills().get(0);
        assertEquals(-25.0, bill.amount, 0);
        assertEquals(BillCategory.FOOD, bill.type);
        // The note reads "Alipay: " followed by the description and then the payee.
        assertEquals("Alipay: 午餐, 肯德基", bill.note);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse("2024-01-05 13:20").getTime(),
                bill.timestamp);
    }

    @Test
    public void alipayCashierResultRecordsExpenseCategorisedByPayee() throws Exception {
        // The unsigned cashier amount is recorded as spending, and the category comes from the
        // payee.
        showWindow("com.alipay.android.msp.ui.views.MspContainerActivity", "支付成功", "12.50", "收款方", "美团外卖");
        awaitChanges(1);
        Bill bill = bills().get(0);
        assertEquals(-12.5, bill.amount, 0);
        assertEquals(BillCategory.FAST_FOOD, bill.type);
        assertEquals("Alipay: 美团外卖", bill.note);
    }

    @Test
    public void wechatPayResultIsRecordedOnceWithinFiveMinutes() throws Exception {
        String page = "com.tencent.mm.plugin.wallet_core.ui.WalletOrderInfoNewUI";
        showWindow(page, "支付成功", "¥", "8.00", "收款方", "便利店");
        awaitChanges(1);
        // The same result page again within five minutes adds no bill. Only the 9.00 page makes
        // change 2.
        showWindow(page, "支付成功", "¥", "8.00", "收款方", "便利店");
        Thread.sleep(2000); // the parser reads the window after its wait: the next page must not replace it before
        showWindow(page, "支付成功", "¥", "9.00", "收款方", "面包店");
        awaitChanges(2);
        List<Bill> bills = bills();
        assertEquals(2, bills.size());
        // Bill order is not pinned, so either position may hold the first payment.
        assertTrue(bills.get(0).note.equals("WeChat: 便利店") || bills.get(1).note.equals("WeChat: 便利店"));
    }

    @Test
    public void taobaoOrderThenPaymentNamesTheLastBillAndCountsAllDigits() throws Exception {
        showWindow("com.taobao.android.purchase.TBPurchaseActivity", "确认订单", "收货人", "地址", "店铺", "x1",
                "优衣库男装纯棉T恤", "¥30.00", "共12件", "合计：", "¥30.00");
        // "共12件" must give 12, not 1, so every digit of the count is read.
        await(() -> TaobaoParser.lastOrderSum == 12);

        showWindow("com.taobao.android.purchase.TBPurchaseActivity", "确认订单", "收货人", "地址", "店铺", "x1",
                "优衣库男装纯棉T恤", "¥30.00", "共1件", "合计：", "¥30.00");
        await(() -> TaobaoParser.lastOrderSum == 1);
        Bill paid = capturedUncategorised();
        int before = billChanges;
        // The success page gives the last bill the last order's item name and the matching
        // category.
        showWindow("com.taobao.weex.WXActivity", "支付成功", "查看订单");
        awaitChanges(before + 1);
        Bill bill = bills().get(0);
        assertEquals(paid.id, bill.id);
        assertEquals("优衣库男装纯棉T恤", bill.note);
        assertEquals(BillCategory.CLOTHES, bill.type);
    }

    @Test
    public void elemeAndWaimaiOrderPagesMakeTheLastBillFood() throws Exception {
        capturedUncategorised();
        showWindow("me.ele.order.ui.detail.OrderDetailActivity");
        // The capture was change 1, and the order page's update is change 2.
        awaitChanges(2);
        assertEquals(BillCategory.FOOD, bills().get(0).type);

        post("com.tencent.mm", "微信支付收到3.00元");
        awaitChanges(3);
        // The WeChat income is now the last bill, so this page makes it FOOD as well.
        showWindow("com.sankuai.waimai.bussiness.order.detail.WMOrderDetailActivity");
        awaitChanges(4);
        for (Bill bill : bills()) assertEquals(BillCategory.FOOD, bill.type);
    }
}
