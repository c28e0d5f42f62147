/*
 * Formats the text of a chart marker. Given the highlighted entry, it looks up the matching
 * timestamp in the home fragment's list of points and returns two lines: the formatted date and
 * the amount.
 */
package app.screenshot;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.util.UtilsKt;

public final class ChartMarkerFormatter extends Lambda implements Function2 {
    public final HomeFragment homeFragment;
    public final List points;

    public ChartMarkerFormatter(final HomeFragment homeFragment, final List points) {
        super(2);
        this.homeFragment = homeFragment;
        this.points = points;
    }

    /**
     * Untyped bridge required by the two-argument function interface; it casts its arguments and
     * delegates to the typed overload.
     */
    @Override
    public Object invoke(Object first, Object second) {
        return this.invoke((Entry)first, (Highlight)second);
    }

    @NotNull
    public final String invoke(@NotNull Entry entry, @NotNull Highlight highlight) {
        if (entry == null) {
            Intrinsics.checkNotNullParameter(null, "e");
        }
        if (highlight == null) {
            Intrinsics.checkNotNullParameter(null, "<anonymous parameter 1>");
        }

        // The entry x value is used as an index into points, so x must be a whole, in-range
        // position; the pair's first item is the time in milliseconds.
        long key = ((Number)((Pair)this.points.get((int)entry.getX())).getFirst()).longValue();
        // Example: an entry with x = 3 reads points item 3, formats its time with the fragment's
        // date format and adds a newline.
        StringBuilder stringBuilder = (new StringBuilder(HomeFragment.getDateFormat(this.homeFragment).format(new Date(key)))).append("\n");
        Context context = this.homeFragment.getContext();
        // Throws if the fragment has lost its context.
        if(context == null){
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // The y value goes through the shared amount formatter together with the fragment's
        // percent format.
        return stringBuilder.append(UtilsKt.formatAmount(context, entry.getY(), HomeFragment.getPercentFormat(this.homeFragment))).toString();
    }
}
