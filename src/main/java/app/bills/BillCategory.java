/*
 * Defines a two-level tree of bill categories, where each constant carries a numeric code, its
 * parent's code and a necessity rating. Child constants copy their parent's code when they are
 * constructed. Once every constant exists, the static block indexes all of them by code. getParent
 * and the nested lookup resolve codes back to constants through that index, so both work only
 * after class initialization has finished.
 */
package app.bills;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A full categorization of all bills
 */
public enum BillCategory {
    /**
     * Top-level groups other than MORE use multiples of 100, and children count up from their
     * group's code. For example, GROCERIES is 3 under FOOD at 0, and RENT is 205 under HOUSING at
     * 200.
     */
    FOOD(0),
    FAST_FOOD(1, FOOD, Necessity.NEED),
    SNACKS(2, FOOD, Necessity.WANT),
    GROCERIES(3, FOOD, Necessity.MUST),

    SHOPPING(100),
    CLOTHES(101, SHOPPING, Necessity.NEED),
    DRUGSTORE(102, SHOPPING, Necessity.NEED),
    ELECTRONICS(103, SHOPPING, Necessity.NEED),
    FREETIME(104, SHOPPING, Necessity.WANT),
    GIFTS_JOY(105, SHOPPING, Necessity.WANT),
    HEALTH_BEAUTY(106, SHOPPING, Necessity.NEED),
    HOME(107, SHOPPING, Necessity.NEED),
    JEWELS_ACCESSORIES(108, SHOPPING, Necessity.WANT),
    TOOLS(109, SHOPPING, Necessity.MUST),
    KIDS(110, SHOPPING, Necessity.MUST),
    PETS(111, SHOPPING, Necessity.WANT),

    /**
     * HOUSING passes its own code and MUST explicitly, so it is its own parent like the other
     * groups but rates MUST instead of NONE.
     */
    HOUSING(200, 200, Necessity.MUST),
    ENERGY(201, HOUSING, Necessity.MUST),
    MAINTENANCE_REPAIRS(202, HOUSING, Necessity.MUST),
    MORTAGE(203, HOUSING, Necessity.MUST),
    PROPERTY_INSURANCE(204, HOUSING, Necessity.MUST),
    RENT(205, HOUSING, Necessity.MUST),
    SERVICES(206, HOUSING, Necessity.NEED),

    TRANSPORTATION(300),
    BUSINESS_TRIPS(301, TRANSPORTATION, Necessity.MUST),
    LONG_DISTANCE(302, TRANSPORTATION, Necessity.MUST),
    PUBLIC_TRANSPORT(303, TRANSPORTATION, Necessity.MUST),
    TAXI(304, TRANSPORTATION, Necessity.NEED),

    VEHICLE(400),
    FUEL(401, VEHICLE, Necessity.MUST),
    LEASING(402, VEHICLE, Necessity.NEED),
    PARKING(403, VEHICLE, Necessity.MUST),
    RENTALS(404, VEHICLE, Necessity.NEED),
    VEHICLE_INSURANCE(405, VEHICLE, Necessity.NEED),
    VEHICLE_MAINTENANCE(406, VEHICLE, Necessity.MUST),

    LIFE_ENTERTAINMENT(500),
    FITNESS(501, LIFE_ENTERTAINMENT, Necessity.NEED),
    ALCOHOL_TOBACCO(502, LIFE_ENTERTAINMENT, Necessity.WANT),
    BOOKS_AUDIO_SUBSCRIPTIONS(503, LIFE_ENTERTAINMENT, Necessity.NEED),
    CHARITY_GIFTS(504, LIFE_ENTERTAINMENT, Necessity.WANT),
    CULTURE_SPORTEVENTS(505, LIFE_ENTERTAINMENT, Necessity.NEED),
    EDUCATION_DEVELOPMENT(506, LIFE_ENTERTAINMENT, Necessity.NEED),
    DOCTOR(507, LIFE_ENTERTAINMENT, Necessity.MUST),
    HOBBIES(508, LIFE_ENTERTAINMENT, Necessity.NEED),
    LIFE_EVENTS(509, LIFE_ENTERTAINMENT, Necessity.WANT),
    LOTTERY_GAMBLING(510, LIFE_ENTERTAINMENT, Necessity.WANT),
    TV_STREAMING(511, LIFE_ENTERTAINMENT, Necessity.WANT),
    WELLNESS_BEAUTY(512, LIFE_ENTERTAINMENT, Necessity.WANT),
    TRIPS(513, LIFE_ENTERTAINMENT, Necessity.WANT),

    COMMUNICATION_PC(600),
    INTERNET(601, COMMUNICATION_PC, Necessity.MUST),
    PHONE(602, COMMUNICATION_PC, Necessity.NEED),
    POSTAL_SERVICES(603, COMMUNICATION_PC, Necessity.MUST),
    SOFTWARE_GAMES(604, COMMUNICATION_PC, Necessity.WANT),

    FINANCIAL_EXPENSES(700),
    ADVISORY(701, FINANCIAL_EXPENSES, Necessity.NEED),
    CHARGES_FEES(702, FINANCIAL_EXPENSES, Necessity.MUST),
    FINES(703, FINANCIAL_EXPENSES, Necessity.MUST),
    INSURANCES(704, FINANCIAL_EXPENSES, Necessity.NEED),
    LOAN_INTERESTS(705, FINANCIAL_EXPENSES, Necessity.MUST),
    TAXES(706, FINANCIAL_EXPENSES, Necessity.MUST),
    CHILD_SUPPORT(707, FINANCIAL_EXPENSES, Necessity.MUST),

    INVESTMENTS(800),
    COLLECTIONS(801, INVESTMENTS, Necessity.WANT),
    FINANCIAL_INVESTMENTS(802, INVESTMENTS, Necessity.WANT),
    REALTY(803, INVESTMENTS, Necessity.WANT),
    SAVINGS(804, INVESTMENTS, Necessity.NEED),
    VEHICLES_CHATTELS(805, INVESTMENTS, Necessity.WANT),

    INCOME(900),
    /**
     * All income entries rate NONE, the same rating the one-argument constructor gives to
     * top-level groups.
     */
    CHECKS_COUPONS(901, INCOME, Necessity.NONE),
    INCOME_CHILD_SUPPORT(902, INCOME, Necessity.NONE),
    DUES_GRANTS(903, INCOME, Necessity.NONE),
    INCOME_GIFTS(904, INCOME, Necessity.NONE),
    INTERESTS_DIVIDENDS(905, INCOME, Necessity.NONE),
    LENDING_RENTING(906, INCOME, Necessity.NONE),
    INCOME_LOTTERY_GAMBLING(907, INCOME, Necessity.NONE),
    REFUNDS_TAX_PURCHASE(908, INCOME, Necessity.NONE),
    RENTAL_INCOME(909, INCOME, Necessity.NONE),
    SALE(910, INCOME, Necessity.NONE),
    WAGE(911, INCOME, Necessity.NONE),

    OTHERS(1000),

    /**
     * MORE has code -1 and is its own parent, so findByCode(-1) and MORE.getParent() both return
     * MORE.
     */
    MORE(-1)
    ;

    /**
     * code is the value BillCategoryConverter hands out and resolves, so changing a constant's
     * code changes which constant a stored number maps back to.
     */
    public final int code;
    public final int parentCode;
    public final Necessity necessity;


    // top-level categories are their own parent
    BillCategory(int code) {
        this(code, code, Necessity.NONE);
    }

    /**
     * The parent must be declared earlier in the enum, because naming a later constant here is an
     * illegal forward reference.
     */
    BillCategory(int code, BillCategory parent, Necessity necessity) {
        this(code, parent.code, necessity);
    }

    BillCategory(int code, int parent, Necessity necessity) {
        this.code = code;
        this.parentCode = parent;
        this.necessity = necessity;
    }

    /**
     * Resolves parentCode through byCode, so a top-level category returns itself. For example,
     * TAXI has parentCode 300 and returns TRANSPORTATION.
     */
    public final BillCategory getParent() {
        return lookup.findByCode(parentCode);
    }

    public static final BillCategoryLookup lookup = new BillCategoryLookup();
    /**
     * byCode is assigned by the static block below, which runs after all constants are
     * constructed, so a constructor calling getParent would find it null.
     */
    public static final Map<Integer, BillCategory> byCode;

    static {
        // LinkedHashMap keeps declaration order when iterating. put overwrites on a repeated code,
        // so codes must stay unique or the earlier constant becomes unreachable.
        Map<Integer, BillCategory> byColor = new LinkedHashMap<>();
        for (BillCategory entry : values()) {
            byColor.put(entry.code, entry);
        }
        byCode = byColor;
    }

    public static final class BillCategoryLookup {
        /**
         * Returns null for a code with no constant, such as 4 or 1001, since Map.get yields null
         * for a missing key.
         */
        public final BillCategory findByCode(int type) {
            return byCode.get(type);
        }
    }
}
