/*
 * Declares per-holder drag and swipe flag lookups and the handler invoked when a holder is swiped
 * in a direction.
 */
package app.chart.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeCallback {

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
}
