/*
 * Defines the fixed catalogue of bill categories, grouped by root type, and the lookups over it. A
 * static initializer builds eleven groups, each ending with the entry for its root type. From
 * these it derives a list of the nine expense roots and a map from root type to group.
 * findCategory resolves a bill type's root through BillCategory.lookup and scans that group, while
 * getDefaultCategory and getFlatCategories rely on the root sitting last in each group. All state
 * is static and built once when the class loads, and the single instance only gives access to it.
 */
package app.analytics;

import com.ixveren.mywallet.R;

import app.bills.BillCategory;

import app.ui.category.model.CategoryItem;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class CategoryPresets {
    /**
     * Created first in the static block; it has no fields of its own, so all its methods act on
     * the shared static catalogue.
     */
    public static final CategoryPresets instance;
    /**
     * Food entries in the order fast food, snacks, groceries, with the FOOD root last; every group
     * below keeps its root in the last slot in the same way.
     */
    public static final List<CategoryItem> foodCategories;
    /**
     * Twelve shopping entries, from clothes through tools, with the SHOPPING root in the last
     * slot.
     */
    public static final List<CategoryItem> shoppingCategories;
    public static final List<CategoryItem> housingCategories;
    public static final List<CategoryItem> transportationCategories;
    public static final List<CategoryItem> vehicleCategories;
    /**
     * The largest group: fourteen entries ending with the LIFE_ENTERTAINMENT root.
     */
    public static final List<CategoryItem> lifeEntertainmentCategories;
    public static final List<CategoryItem> communicationCategories;
    public static final List<CategoryItem> financialExpensesCategories;
    public static final List<CategoryItem> investmentCategories;
    /**
     * Income entries, kept out of allCategoryGroups; getFlatCategories takes only the last entry
     * of this group.
     */
    public static final List<CategoryItem> incomeCategories;
    /**
     * Holds only the OTHERS entry, so that entry is both the group's sole member and its root, and
     * getDefaultCategory(OTHERS) returns it.
     */
    public static final List<CategoryItem> othersCategories;
    /**
     * The nine expense roots in the order food, transportation, shopping, housing, life and
     * entertainment, vehicle, communication, financial expenses, investments. This differs from
     * the order in which the groups are declared, and income and others are not included.
     */
    public static final List<CategoryItem> allCategoryGroups;
    /**
     * Eleven keys: the nine expense roots plus INCOME and OTHERS. MapsKt.getValue throws
     * NoSuchElementException for any other key.
     */
    public static final Map<BillCategory, List<CategoryItem>> categoriesByRootType;

    /**
     * For example, if TAXI's parentCode resolves to TRANSPORTATION, the five transportation
     * entries are scanned and the fourth, the TAXI item, is returned. If the code resolves to
     * nothing, null comes back without any scan.
     */
    public final CategoryItem findCategory(BillCategory billType) {
        if (billType == null) {
            Intrinsics.checkNotNullParameter(null, "billType");
            throw null;
        }
        // Only the parent code picks the group, so a type listed under a different root than the
        // one its parentCode names is not found and null is returned.
        BillCategory rootType = BillCategory.lookup.findByCode(billType.parentCode);
        // Stays null unless both the root lookup and the scan succeed.
        CategoryItem categoryItem = null;
        if (rootType != null) {
            // Throws if the resolved root has no group in categoriesByRootType, so every root type
            // that findByCode can return must have an entry in the map.
            for (CategoryItem item : MapsKt.getValue(categoriesByRootType, rootType)) {
                // Compared by reference, so only the exact constant stored in the group matches;
                // the first match ends the scan.
                if (item.billType == billType) {
                    categoryItem = item;
                    break;
                }
            }
        }
        return categoryItem;
    }

    /**
     * Returns the root entry of the given group, because each group ends with its root: for FOOD
     * this is the FOOD item rather than fast food, and for INCOME it is the INCOME item.
     */
    public final CategoryItem getDefaultCategory(BillCategory rootBillType) {
        if (rootBillType != null) {
            // getValue throws for a non-key such as TAXI; last would throw on an empty list, but
            // no group built here is empty.
            return CollectionsKt.last(MapsKt.getValue(categoriesByRootType, rootBillType));
        }
        Intrinsics.checkNotNullParameter(null, "rootBillType");
        throw null;
    }

    // Root entries of the expense groups, followed by the income and others roots.
    public final List<CategoryItem> getFlatCategories() {
        // Copied into a new mutable list so that the two appends below do not touch the shared
        // allCategoryGroups.
        List<CategoryItem> rootCategories = CollectionsKt.toMutableList(allCategoryGroups);
        // Appending after the copy keeps the nine expense roots first, so the result has eleven
        // entries, with INCOME tenth and OTHERS last.
        rootCategories.add(CollectionsKt.last(incomeCategories));
        rootCategories.add(CollectionsKt.last(othersCategories));
        // A fresh list is returned on each call, separate from the static fields.
        return CollectionsKt.toList(rootCategories);
    }

    static  {
        instance = new CategoryPresets();
        // Each group array is sized to exactly its entries, since listOf takes the whole array and
        // an unfilled slot would become a null entry.
        CategoryItem[] foodItems = new CategoryItem[4];
        // Each entry pairs a bill type with its label string, icon and colour resources, and all
        // entries of one group share a colour.
        foodItems[0] = new CategoryItem(BillCategory.FAST_FOOD, R.string.cate_fast_food, R.mipmap.hamburger, R.color.cate_food, null, 16);
        foodItems[1] = new CategoryItem(BillCategory.SNACKS, R.string.cate_snacks, R.mipmap.ic_snacks, R.color.cate_food, null, 16);
        foodItems[2] = new CategoryItem(BillCategory.GROCERIES, R.string.cate_groceries, R.mipmap.ic_groceries, R.color.cate_food, null, 16);
        foodItems[3] = new CategoryItem(BillCategory.FOOD, R.string.cate_food, R.mipmap.ic_food, R.color.cate_food, null, 16);
        foodCategories = CollectionsKt.listOf(foodItems);
        CategoryItem[] shoppingItems = new CategoryItem[12];
        shoppingItems[0] = new CategoryItem(BillCategory.CLOTHES, R.string.cate_clothes, R.mipmap.ic_clothes, R.color.cate_shopping, null, 16);
        shoppingItems[1] = new CategoryItem(BillCategory.DRUGSTORE, R.string.cate_drugstore, R.mipmap.ic_drug_store, R.color.cate_shopping, null, 16);
        shoppingItems[2] = new CategoryItem(BillCategory.ELECTRONICS, R.string.cate_electronics, R.mipmap.ic_electronics, R.color.cate_shopping, null, 16);
        shoppingItems[3] = new CategoryItem(BillCategory.FREETIME, R.string.cate_freetime, R.mipmap.ic_free_time, R.color.cate_shopping, null, 16);
        shoppingItems[4] = new CategoryItem(BillCategory.GIFTS_JOY, R.string.cate_gift_joy, R.mipmap.ic_gift, R.color.cate_shopping, null, 16);
        shoppingItems[5] = new CategoryItem(BillCategory.HEALTH_BEAUTY, R.string.cate_health_beauty, R.mipmap.ic_beauty, R.color.cate_shopping, null, 16);
        shoppingItems[6] = new CategoryItem(BillCategory.HOME, R.string.cate_home, R.mipmap.ic_home, R.color.cate_shopping, null, 16);
        shoppingItems[7] = new CategoryItem(BillCategory.JEWELS_ACCESSORIES, R.string.cate_jewels, R.mipmap.ic_jewels, R.color.cate_shopping, null, 16);
        // KIDS reuses the child-support icon that also appears in the financial-expenses and
        // income groups, so icons do not identify entries.
        shoppingItems[8] = new CategoryItem(BillCategory.KIDS, R.string.cate_kids, R.mipmap.ic_child_support, R.color.cate_shopping, null, 16);
        shoppingItems[9] = new CategoryItem(BillCategory.PETS, R.string.cate_pets, R.mipmap.ic_pets, R.color.cate_shopping, null, 16);
        shoppingItems[10] = new CategoryItem(BillCategory.TOOLS, R.string.cate_tools, R.mipmap.ic_tools, R.color.cate_shopping, null, 16);
        // SHOPPING fills the final slot, which makes it the group's root entry.
        shoppingItems[11] = new CategoryItem(BillCategory.SHOPPING, R.string.cate_shopping, R.mipmap.ic_shopping, R.color.cate_shopping, null, 16);
        shoppingCategories = CollectionsKt.listOf(shoppingItems);
        CategoryItem[] housingItems = new CategoryItem[7];
        housingItems[0] = new CategoryItem(BillCategory.ENERGY, R.string.cate_energy, R.mipmap.ic_energy, R.color.cate_housing, null, 16);
        housingItems[1] = new CategoryItem(BillCategory.MAINTENANCE_REPAIRS, R.string.cate_repair, R.mipmap.ic_repair, R.color.cate_housing, null, 16);
        housingItems[2] = new CategoryItem(BillCategory.MORTAGE, R.string.cate_mortage, R.mipmap.ic_mortage, R.color.cate_housing, null, 16);
        housingItems[3] = new CategoryItem(BillCategory.PROPERTY_INSURANCE, R.string.cate_property_insurance, R.mipmap.ic_property_insurance, R.color.cate_housing, null, 16);
        housingItems[4] = new CategoryItem(BillCategory.RENT, R.string.cate_rent, R.mipmap.ic_home_rent, R.color.cate_housing, null, 16);
        housingItems[5] = new CategoryItem(BillCategory.SERVICES, R.string.cate_service, R.mipmap.ic_home_service, R.color.cate_housing, null, 16);
        // HOUSING is the seventh and last housing entry, so getDefaultCategory(HOUSING) returns
        // it.
        housingItems[6] = new CategoryItem(BillCategory.HOUSING, R.string.cate_housing, R.mipmap.ic_house, R.color.cate_housing, null, 16);
        housingCategories = CollectionsKt.listOf(housingItems);
        CategoryItem[] transportationItems = new CategoryItem[5];
        transportationItems[0] = new CategoryItem(BillCategory.BUSINESS_TRIPS, R.string.cate_business_trips, R.mipmap.ic_bussness_trips, R.color.cate_transportation, null, 16);
        transportationItems[1] = new CategoryItem(BillCategory.LONG_DISTANCE, R.string.cate_long_distance, R.mipmap.ic_long_distance, R.color.cate_transportation, null, 16);
        transportationItems[2] = new CategoryItem(BillCategory.PUBLIC_TRANSPORT, R.string.cate_public_transport, R.mipmap.ic_public_transport, R.color.cate_transportation, null, 16);
        transportationItems[3] = new CategoryItem(BillCategory.TAXI, R.string.cate_taxi, R.mipmap.ic_taxi, R.color.cate_transportation, null, 16);
        // The transportation root closes a five-entry group, and allCategoryGroups lists it
        // second, ahead of shopping.
        transportationItems[4] = new CategoryItem(BillCategory.TRANSPORTATION, R.string.cate_transportation, R.mipmap.ic_transportation, R.color.cate_transportation, null, 16);
        transportationCategories = CollectionsKt.listOf(transportationItems);
        CategoryItem[] vehicleItems = new CategoryItem[7];
        vehicleItems[0] = new CategoryItem(BillCategory.FUEL, R.string.cate_fuel, R.mipmap.ic_fuel, R.color.cate_vehicle, null, 16);
        vehicleItems[1] = new CategoryItem(BillCategory.LEASING, R.string.cate_leasing, R.mipmap.ic_leasing, R.color.cate_vehicle, null, 16);
        vehicleItems[2] = new CategoryItem(BillCategory.PARKING, R.string.cate_parking, R.mipmap.ic_parking, R.color.cate_vehicle, null, 16);
        vehicleItems[3] = new CategoryItem(BillCategory.RENTALS, R.string.cate_rentals, R.mipmap.ic_rental, R.color.cate_vehicle, null, 16);
        vehicleItems[4] = new CategoryItem(BillCategory.VEHICLE_INSURANCE, R.string.cate_vehicle_insurance, R.mipmap.ic_vehicle_insurance, R.color.cate_vehicle, null, 16);
        vehicleItems[5] = new CategoryItem(BillCategory.VEHICLE_MAINTENANCE, R.string.cate_vehicle_maintenance, R.mipmap.ic_vehicle_maintenance, R.color.cate_vehicle, null, 16);
        vehicleItems[6] = new CategoryItem(BillCategory.VEHICLE, R.string.cate_vehicle, R.mipmap.ic_vehicle, R.color.cate_vehicle, null, 16);
        vehicleCategories = CollectionsKt.listOf(vehicleItems);
        CategoryItem[] lifeEntertainmentItems = new CategoryItem[14];
        lifeEntertainmentItems[0] = new CategoryItem(BillCategory.FITNESS, R.string.cate_fitness, R.mipmap.ic_fitness, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[1] = new CategoryItem(BillCategory.ALCOHOL_TOBACCO, R.string.cate_alcohol_tobacco, R.mipmap.ic_alcohol, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[2] = new CategoryItem(BillCategory.BOOKS_AUDIO_SUBSCRIPTIONS, R.string.cate_book_audio, R.mipmap.ic_book_audio, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[3] = new CategoryItem(BillCategory.CHARITY_GIFTS, R.string.cate_charity_gifts, R.mipmap.ic_charity, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[4] = new CategoryItem(BillCategory.CULTURE_SPORTEVENTS, R.string.cate_culture_sportevents, R.mipmap.ic_sport_event, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[5] = new CategoryItem(BillCategory.EDUCATION_DEVELOPMENT, R.string.cate_education_development, R.mipmap.ic_education, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[6] = new CategoryItem(BillCategory.DOCTOR, R.string.cate_doctor, R.mipmap.ic_doctor, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[7] = new CategoryItem(BillCategory.HOBBIES, R.string.cate_hobbies, R.mipmap.ic_hobbies, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[8] = new CategoryItem(BillCategory.TRIPS, R.string.cate_trips, R.mipmap.ic_trips, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[9] = new CategoryItem(BillCategory.LIFE_EVENTS, R.string.cate_life_event, R.mipmap.ic_life_event, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[10] = new CategoryItem(BillCategory.LOTTERY_GAMBLING, R.string.cate_lottery, R.mipmap.ic_lottery, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[11] = new CategoryItem(BillCategory.TV_STREAMING, R.string.cate_tv_streaming, R.mipmap.ic_tv_streaming, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentItems[12] = new CategoryItem(BillCategory.WELLNESS_BEAUTY, R.string.cate_wellness_beauty, R.mipmap.ic_wellness_beauty, R.color.cate_life_entertainment, null, 16);
        // LIFE_ENTERTAINMENT ends its group at index 13, the root of fourteen entries.
        lifeEntertainmentItems[13] = new CategoryItem(BillCategory.LIFE_ENTERTAINMENT, R.string.cate_life_entertainment, R.mipmap.ic_life, R.color.cate_life_entertainment, null, 16);
        lifeEntertainmentCategories = CollectionsKt.listOf(lifeEntertainmentItems);
        CategoryItem[] communicationItems = new CategoryItem[5];
        communicationItems[0] = new CategoryItem(BillCategory.INTERNET, R.string.cate_internet, R.mipmap.ic_internet, R.color.cate_communication_pc, null, 16);
        communicationItems[1] = new CategoryItem(BillCategory.PHONE, R.string.cate_phone, R.mipmap.ic_phone, R.color.cate_communication_pc, null, 16);
        communicationItems[2] = new CategoryItem(BillCategory.POSTAL_SERVICES, R.string.cate_postal_service, R.mipmap.ic_postal_service, R.color.cate_communication_pc, null, 16);
        communicationItems[3] = new CategoryItem(BillCategory.SOFTWARE_GAMES, R.string.cate_software_game, R.mipmap.ic_game, R.color.cate_communication_pc, null, 16);
        communicationItems[4] = new CategoryItem(BillCategory.COMMUNICATION_PC, R.string.cate_communication, R.mipmap.ic_pc, R.color.cate_communication_pc, null, 16);
        communicationCategories = CollectionsKt.listOf(communicationItems);
        CategoryItem[] financialExpensesItems = new CategoryItem[8];
        financialExpensesItems[0] = new CategoryItem(BillCategory.ADVISORY, R.string.cate_advisory, R.mipmap.ic_advisory, R.color.cate_financial_expenses, null, 16);
        financialExpensesItems[1] = new CategoryItem(BillCategory.CHARGES_FEES, R.string.cate_fees, R.mipmap.ic_fees, R.color.cate_financial_expenses, null, 16);
        financialExpensesItems[2] = new CategoryItem(BillCategory.CHILD_SUPPORT, R.string.cate_child_support, R.mipmap.ic_child_support, R.color.cate_financial_expenses, null, 16);
        financialExpensesItems[3] = new CategoryItem(BillCategory.FINES, R.string.cate_fines, R.mipmap.ic_fines, R.color.cate_financial_expenses, null, 16);
        financialExpensesItems[4] = new CategoryItem(BillCategory.INSURANCES, R.string.cate_insurances, R.mipmap.ic_insurance, R.color.cate_financial_expenses, null, 16);
        financialExpensesItems[5] = new CategoryItem(BillCategory.LOAN_INTERESTS, R.string.cate_loan_interests, R.mipmap.ic_loan_interests, R.color.cate_financial_expenses, null, 16);
        financialExpensesItems[6] = new CategoryItem(BillCategory.TAXES, R.string.cate_taxes, R.mipmap.ic_taxes, R.color.cate_financial_expenses, null, 16);
        // The FINANCIAL_EXPENSES root uses the same icon as FINANCIAL_INVESTMENTS in the
        // investments group.
        financialExpensesItems[7] = new CategoryItem(BillCategory.FINANCIAL_EXPENSES, R.string.cate_financial, R.mipmap.ic_finanxial_investments, R.color.cate_financial_expenses, null, 16);
        financialExpensesCategories = CollectionsKt.listOf(financialExpensesItems);
        CategoryItem[] investmentItems = new CategoryItem[6];
        investmentItems[0] = new CategoryItem(BillCategory.COLLECTIONS, R.string.cate_collections, R.mipmap.ic_collections, R.color.cate_investments, null, 16);
        investmentItems[1] = new CategoryItem(BillCategory.FINANCIAL_INVESTMENTS, R.string.cate_financial_investments, R.mipmap.ic_finanxial_investments, R.color.cate_investments, null, 16);
        investmentItems[2] = new CategoryItem(BillCategory.REALTY, R.string.cate_reality, R.mipmap.ic_reality, R.color.cate_investments, null, 16);
        investmentItems[3] = new CategoryItem(BillCategory.SAVINGS, R.string.cate_saving, R.mipmap.ic_save, R.color.cate_investments, null, 16);
        investmentItems[4] = new CategoryItem(BillCategory.VEHICLES_CHATTELS, R.string.cate_vehicle_chattles, R.mipmap.ic_vehicle_chattles, R.color.cate_investments, null, 16);
        // INVESTMENTS is last here and ninth in allCategoryGroups, making it the final expense
        // root.
        investmentItems[5] = new CategoryItem(BillCategory.INVESTMENTS, R.string.cate_investments, R.mipmap.ic_investments, R.color.cate_investments, null, 16);
        investmentCategories = CollectionsKt.listOf(investmentItems);
        CategoryItem[] incomeItems = new CategoryItem[12];
        incomeItems[0] = new CategoryItem(BillCategory.WAGE, R.string.cate_wage, R.mipmap.ic_wage, R.color.cate_income, null, 16);
        incomeItems[1] = new CategoryItem(BillCategory.CHECKS_COUPONS, R.string.cate_checks_coupons, R.mipmap.ic_checks, R.color.cate_income, null, 16);
        // This entry reuses the child-support label from financial expenses. Labels repeat across
        // groups, as with lottery and rentals, so only billType tells entries apart.
        incomeItems[2] = new CategoryItem(BillCategory.INCOME_CHILD_SUPPORT, R.string.cate_child_support, R.mipmap.ic_child_support, R.color.cate_income, null, 16);
        incomeItems[3] = new CategoryItem(BillCategory.DUES_GRANTS, R.string.cate_dues_grants, R.mipmap.ic_dues_grants, R.color.cate_income, null, 16);
        incomeItems[4] = new CategoryItem(BillCategory.INCOME_GIFTS, R.string.cate_gifts, R.mipmap.ic_income_gifts, R.color.cate_income, null, 16);
        incomeItems[5] = new CategoryItem(BillCategory.INTERESTS_DIVIDENDS, R.string.cate_interests_dividens, R.mipmap.ic_loan_interests, R.color.cate_income, null, 16);
        incomeItems[6] = new CategoryItem(BillCategory.LENDING_RENTING, R.string.cate_lending_renting, R.mipmap.ic_lending_renting, R.color.cate_income, null, 16);
        incomeItems[7] = new CategoryItem(BillCategory.INCOME_LOTTERY_GAMBLING, R.string.cate_lottery, R.mipmap.ic_lottery, R.color.cate_income, null, 16);
        incomeItems[8] = new CategoryItem(BillCategory.REFUNDS_TAX_PURCHASE, R.string.cate_refunds_tax_purchase, R.mipmap.ic_tax_purchase, R.color.cate_income, null, 16);
        incomeItems[9] = new CategoryItem(BillCategory.RENTAL_INCOME, R.string.cate_rentals, R.mipmap.ic_rental_income, R.color.cate_income, null, 16);
        incomeItems[10] = new CategoryItem(BillCategory.SALE, R.string.cate_sale, R.mipmap.ic_sale, R.color.cate_income, null, 16);
        // INCOME shares the wage icon with WAGE and sits last as the income root, which
        // getFlatCategories appends.
        incomeItems[11] = new CategoryItem(BillCategory.INCOME, R.string.cate_income, R.mipmap.ic_wage, R.color.cate_income, null, 16);
        incomeCategories = CollectionsKt.listOf(incomeItems);
        // Built directly from a single entry rather than from an array, since the group holds only
        // the OTHERS root.
        othersCategories = CollectionsKt.listOf(new CategoryItem(BillCategory.OTHERS, R.string.cate_others, R.mipmap.ic_others, R.color.cate_other, null, 16));
        // Reads the groups built above, so these lines must stay after every group is assigned; a
        // group read earlier would still be null.
        CategoryItem[] rootItems = new CategoryItem[9];
        // last picks each group's root entry, for example FOOD from the four food entries.
        rootItems[0] = CollectionsKt.last(foodCategories);
        rootItems[1] = CollectionsKt.last(transportationCategories);
        rootItems[2] = CollectionsKt.last(shoppingCategories);
        rootItems[3] = CollectionsKt.last(housingCategories);
        rootItems[4] = CollectionsKt.last(lifeEntertainmentCategories);
        rootItems[5] = CollectionsKt.last(vehicleCategories);
        rootItems[6] = CollectionsKt.last(communicationCategories);
        rootItems[7] = CollectionsKt.last(financialExpensesCategories);
        rootItems[8] = CollectionsKt.last(investmentCategories);
        // listOf turns the nine roots into one list, in the order assigned above.
        allCategoryGroups = CollectionsKt.listOf(rootItems);
        // Eleven pairs map each root type to its full group, root included, and findCategory and
        // getDefaultCategory look them up here.
        Pair[] pairs = new Pair[11];
        pairs[0] = new Pair(BillCategory.FOOD, foodCategories);
        pairs[1] = new Pair(BillCategory.TRANSPORTATION, transportationCategories);
        pairs[2] = new Pair(BillCategory.SHOPPING, shoppingCategories);
        pairs[3] = new Pair(BillCategory.HOUSING, housingCategories);
        pairs[4] = new Pair(BillCategory.LIFE_ENTERTAINMENT, lifeEntertainmentCategories);
        pairs[5] = new Pair(BillCategory.VEHICLE, vehicleCategories);
        pairs[6] = new Pair(BillCategory.COMMUNICATION_PC, communicationCategories);
        pairs[7] = new Pair(BillCategory.FINANCIAL_EXPENSES, financialExpensesCategories);
        pairs[8] = new Pair(BillCategory.INVESTMENTS, investmentCategories);
        pairs[9] = new Pair(BillCategory.INCOME, incomeCategories);
        pairs[10] = new Pair(BillCategory.OTHERS, othersCategories);
        // Built last because it reads every group field; no key repeats, so each root maps to
        // exactly one group.
        categoriesByRootType = MapsKt.mapOf(pairs);
    }

    /**
     * Returns the shared static map itself, so callers get the same instance on every call.
     */
    public final Map<BillCategory, List<CategoryItem>> getCategoriesByRootType() {
        return categoriesByRootType;
    }

    /**
     * Only the nine expense roots; getFlatCategories adds income and others.
     */
    public final List<CategoryItem> getCategoryGroups() {
        return allCategoryGroups;
    }

    /**
     * Returns the shared food list, whose last entry is the FOOD root.
     */
    public final List<CategoryItem> getFoodCategories() {
        return foodCategories;
    }

    /**
     * Returns the shared income list of twelve entries, ending with the INCOME root.
     */
    public final List<CategoryItem> getIncomeCategories() {
        return incomeCategories;
    }
}
