package app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.analytics.AppConfig;
import app.analytics.CategoryPresets;
import app.ui.category.model.CategoryItem;

import com.ixveren.mywallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesAndSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void parentNecessityAndStoredCode() {
        // A top-level category is its own parent, and a child returns its top-level group.
        assertSame(BillCategory.SHOPPING, BillCategory.TOOLS.getParent());
        assertSame(BillCategory.SHOPPING, BillCategory.SHOPPING.getParent());
        assertSame(BillCategory.MORE, BillCategory.MORE.getParent());
        assertSame(Necessity.MUST, BillCategory.GROCERIES.necessity);
        BillCategoryConverter converter = new BillCategoryConverter();
        assertSame(BillCategory.WAGE, converter.fromCode(converter.getCode(BillCategory.WAGE)));
        // A code with no category gives null rather than an exception.
        assertNull(converter.fromCode(12345));
    }

    @Test
    public void presetsFindTheItemInItsRootGroupWithItsResources() {
        CategoryItem taxi = CategoryPresets.instance.findCategory(BillCategory.TAXI);
        assertSame(BillCategory.TRANSPORTATION, taxi.rootBillType);
        // Resolved in the default test locale.
        assertEquals("Taxi", context.getString(taxi.textRes));
        assertSame(BillCategory.INCOME, CategoryPresets.instance.getDefaultCategory(BillCategory.INCOME).billType);
        List<CategoryItem> flat = CategoryPresets.instance.getFlatCategories();
        // The flat list holds 11 items with OTHERS last. Adding or reordering presets changes both
        // numbers.
        assertEquals(11, flat.size());
        assertSame(BillCategory.OTHERS, flat.get(10).billType);
        assertTrue(context.getDrawable(taxi.iconRes) != null);
    }

    @Test
    public void settingsStoreKeepsValuesAndDefaults() {
        // Each test starts from empty settings, so these read the defaults.
        assertTrue(AppConfig.isFirstStartup(context));
        assertFalse(AppConfig.isPaymentListenerSwitchUiOn(context));
        AppConfig.setPaymentListenerSwitchUi(context, true);
        AppConfig.setBudgetByMonth(context, 1500f);
        AppConfig.setPaymentListenerClosedAbnormallyCount(context, 3);
        assertTrue(AppConfig.isPaymentListenerSwitchUiOn(context));
        assertEquals(1500f, AppConfig.getBudgetByMonth(context), 0f);
        assertEquals(3, AppConfig.getPaymentListenerClosedAbnormallyCount(context));
    }
}
