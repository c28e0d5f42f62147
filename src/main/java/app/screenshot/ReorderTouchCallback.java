/*
 * Touch callback that lets the home fragment's chart list be reordered by long-press drag and
 * swiped. Each item decides its own drag and swipe directions through ItemSwipeCallback; other
 * items cannot move. A move reorders the adapter's chart list in place, notifies the adapter, and
 * launches a coroutine on the IO dispatcher with the two positions and the list.
 */
package app.screenshot;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.adapter.ChartItem;
import app.chart.adapter.ItemSwipeCallback;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.BuildersKt;

public final class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final HomeFragment homeFragment;

    public ReorderTouchCallback(final HomeFragment homeFragment, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.homeFragment = homeFragment;
    }

    /**
     * Enabled for every row here; getMovementFlags returns zero flags for rows that should not
     * respond.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
        }

        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
        }

        if (target == null) {
            Intrinsics.checkNotNullParameter(null, "target");
        }

        List charts = HomeFragment.getAdapter(this.homeFragment).charts;
        int fromPos = viewHolder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        // Only charts that are ready can be moved, and only over other ready charts
        if (((ChartItem) charts.get(fromPos)).isReady() && ((ChartItem) charts.get(toPos)).isReady()) {
            // Adjacent swaps shift the item one step at a time and keep the others in order:
            // moving 1 to 4 swaps 1-2, 2-3 and 3-4, so rows 2 to 4 each move up one.
            if (fromPos < toPos) {
                for (int i = fromPos; i < toPos; i++) {
                    Collections.swap(charts, i, i + 1);
                }
            } else {
                for (int i = fromPos; i > toPos; i--) {
                    Collections.swap(charts, i, i - 1);
                }
            }

            // Only the moved row is animated; the coroutine receives the same list object the
            // adapter reads.
            HomeFragment.getAdapter(this.homeFragment).notifyItemMoved(fromPos, toPos);
            BuildersKt.launch(HomeFragment.getScope(this.homeFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ChartReorderCoroutine(this, fromPos, toPos, charts));
            return true;
        } else {
            // Returning false tells ItemTouchHelper the move did not happen, so the dragged row
            // stays in place.
            return false;
        }
    }

    @Override
    public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
        }

        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
        }

        // pos is reused to hold the drag flags once the item is found.
        int pos = viewHolder.getAdapterPosition();
        ChartItem chart = HomeFragment.getAdapter(this.homeFragment).charts.get(pos);
        int swipeFlags = chart instanceof ItemSwipeCallback ? ((ItemSwipeCallback)chart).getSwipeFlags(recyclerView, viewHolder) : 0;
        if (chart instanceof ItemSwipeCallback) {
            pos = ((ItemSwipeCallback)chart).getDragFlags(recyclerView, viewHolder);
        } else {
            pos = 0;
        }

        // Items that are not an ItemSwipeCallback get zero flags for both, so they can be neither
        // dragged nor swiped.
        return ItemTouchHelper.Callback.makeMovementFlags(pos, swipeFlags);
    }

    @Override
    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
        }

        int pos = viewHolder.getAdapterPosition();
        ChartItem chart = HomeFragment.getAdapter(this.homeFragment).charts.get(pos);
        // Swipes are handed to the item itself; this callback does not remove rows.
        if (chart instanceof ItemSwipeCallback) {
            ((ItemSwipeCallback)chart).onSwiped(viewHolder, direction);
        }

    }
}
