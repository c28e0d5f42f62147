/*
 * Enumerates the holder layouts a chart card can request, each with an int code that serves as the
 * RecyclerView view type. A static block builds the map from code to constant, which LOOKUP reads.
 */
package app.chart.adapter;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public enum ChartViewType {
    LINE_CHART(0), BAR_CHART(1), COMBINED_CHART(2),
    PIE_CHART(3), SCATTER_CHART(4), CANDLE_STICK_CHART(5),
    BUBBLE_CHART(6), RADAR_CHART(7),
    HORIZONTAL_BAR_CHART(8),
    EXPENSES_STRUCTURE_CHART(9),
    BOTTOM(10), BUDGET_CHART(11),
    /**
     * Code 12 is skipped, so fromCode(12) returns null and ChartItemFactory falls back to an empty
     * holder.
     */
    ADD_CHART_BUTTON(13), SIMPLE_TIPS(14), ASSISTANT_TIPS(15), SATISTIC_TABLE(16),
    LARGE_HORIZONTAL_BAR_CHART(17), RECENT_BILLS(18);

    public final int code;
    public static final Map<Integer, ChartViewType> BY_CODE;
    public static final ChartViewTypeLookup LOOKUP = new ChartViewTypeLookup();

    private ChartViewType(int code) {
        this.code = code;
    }

    public static final class ChartViewTypeLookup {
        private ChartViewTypeLookup() {
        }

        public ChartViewType fromCode(int code) {
            return ChartViewType.BY_CODE.get(code);
        }
    }

    static {
        ChartViewType[] values = values();
        int initial = MapsKt.mapCapacity(values.length);
        int capacity = initial < 16 ? 16 : initial;
        Map<Integer, ChartViewType> map = new LinkedHashMap<>(capacity);
        for (ChartViewType item : values) {
            map.put(item.code, item);
        }

        BY_CODE = map;
    }
}
