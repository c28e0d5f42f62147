/*
 * Lists the filter choices, each carrying a fixed position that serves both as the index into a
 * string array resource for its label and as the key for reverse lookup. The static block fills a
 * map from position to constant once at class load, and the lookup companion reads that map.
 */
package app.timefilter;

import android.content.Context;

import com.ixveren.mywallet.R;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public enum TimeFilterType {
    TODAY(0),
    YESTERDAY(1),
    THIS_WEEK(2),
    THIS_MONTH(3),
    LAST_MONTH(4),
    THIS_YEAR(5),
    CUSTOM(6);

    public static final TimeFilterTypeLookup Companion = new TimeFilterTypeLookup((DefaultConstructorMarker) null);
    public static final Map<Integer, TimeFilterType> byPosition;
    public final int position;

    static {
        TimeFilterType[] values = values();
        int capacity = MapsKt.mapCapacity(values.length);
        // Keeps the map capacity from dropping below 16.
        if (capacity < 16) {
            capacity = 16;
        }
        Map<Integer, TimeFilterType> linkedHashMap = new LinkedHashMap<>(capacity);
        for (TimeFilterType timeFilterType : values) {
            linkedHashMap.put(Integer.valueOf(timeFilterType.position), timeFilterType);
        }
        byPosition = linkedHashMap;
    }

    public final String getLabel(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else {
            // Positions run from 0 to 6, so the array needs at least seven items in the same order
            // as the constants.
            String str = context.getResources().getStringArray(R.array.spinner_item_filter)[this.position];
            Intrinsics.checkExpressionValueIsNotNull(str, "context.resources.getStr…RING_ARRAY_RES)[position]");
            return str;
        }
    }

    private TimeFilterType(int position) {
        this.position = position;
    }

    public static final class TimeFilterTypeLookup {

        public TimeFilterTypeLookup(DefaultConstructorMarker marker) {
        }

        /**
         * Returns null for a position with no constant, such as 7.
         */
        public final TimeFilterType fromPosition(int position) {
            return (TimeFilterType) byPosition.get(Integer.valueOf(position));
        }
    }
}
