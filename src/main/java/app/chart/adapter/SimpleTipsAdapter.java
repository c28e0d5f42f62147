/*
 * A dismissible tip card in the chart list, built from a fixed icon, title text and summary.
 * bindViewHolder binds those values and attaches two SimpleTipsClickListener instances, tagged 0
 * for the whole card and 1 for the close button, each given this item and the holder. setAdapter
 * keeps the owning adapter as listener when it is a ChartMarker. onSwiped asks that listener, cast
 * to ChartAdapter, to remove the row at the holder's current position, and then runs the action
 * callback on the item view.
 */
package app.chart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.ui.adapter.ChartAdapter;
import app.timefilter.TimeFilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class SimpleTipsAdapter implements ChartItem, ItemSwipeCallback {
    public final int iconRes;
    public final String text;
    public final String summary;
    /**
     * Reported by isReady.
     */
    public boolean dismissed;
    public ChartMarker listener;
    public final Function1<View, Unit> closeClickAction;
    public final Function1<View, Unit> actionClickAction;
    
    /**
     * Mask 0x18 drops both callbacks whatever was passed in, and mask 0 keeps both as given.
     */
    public SimpleTipsAdapter(int iconRes, String text, String summary, Function1 closeClickAction, Function1 actionClickAction, int defaultsMask)
     {
        // Bits 8 and 0x10 of the mask leave the optional actions unset
        if ((defaultsMask & 8) != 0) {
            closeClickAction = null;
        }
        if ((defaultsMask & 0x10) != 0) {
            actionClickAction = null;
        }
        this.iconRes = iconRes;
        this.text = text;
        this.summary = summary;
        this.closeClickAction = closeClickAction;
        this.actionClickAction = actionClickAction;
    }

    @Override
    public int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The tip can be swiped away to either side, while getDragFlags reports zero.
        return ItemTouchHelper.START | ItemTouchHelper.END;
    }

    @Override
    public int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return 0;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof SimpleTipsViewHolder)) {
            return;
        }
        SimpleTipsViewHolder simpleTipsViewHolder = (SimpleTipsViewHolder)holder;
        simpleTipsViewHolder.icon.setImageResource(this.iconRes);
        simpleTipsViewHolder.title.setText(this.text);
        simpleTipsViewHolder.summaryText.setText(this.summary);
        // New listeners are set on every bind, replacing any left on a recycled holder; the tags 0
        // and 1 tell the card click apart from the close click.
        simpleTipsViewHolder.view.setOnClickListener((View.OnClickListener)new SimpleTipsClickListener(0,this, holder));
        simpleTipsViewHolder.closeButton.setOnClickListener((View.OnClickListener)new SimpleTipsClickListener(1,this, holder));
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Until setAdapter has received a ChartMarker, the listener is null and no row is removed,
        // but the action callback still runs.
        ChartMarker chartMarker = this.listener;
        if (chartMarker != null) {
            ((ChartAdapter) chartMarker).removeItem(viewHolder.getAdapterPosition());
        }
   
        // The action is null when bit 0x10 was set in the mask or null was passed.
        if (this.actionClickAction != null) {
            View view = viewHolder.itemView;
            this.actionClickAction.invoke(view);
        }
    }

    @Override
    public void loadData(TimeFilterType timeFilterType, long startTime, long endTime) {
    }

    /**
     * Static accessors that read the fields of the given item.
     */
    public static final ChartMarker getListener(SimpleTipsAdapter adapter) {
        return adapter.listener;
    }

    public static final Function1 getCloseClickAction(SimpleTipsAdapter adapter) {
        return adapter.closeClickAction;
    }

    public static final Function1 getActionClickAction(SimpleTipsAdapter adapter) {
        return adapter.actionClickAction;
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.SIMPLE_TIPS;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        ChartMarker chartMarker;
        // A null adapter clears the listener.
        if (adapter == null) {
            chartMarker = null;
        } else {
            // An adapter that is not a ChartMarker leaves the current listener unchanged
            if (!(adapter instanceof ChartMarker)) {
                return;
            }
            chartMarker = (ChartMarker) adapter;
        }
        this.listener = chartMarker;
    }

    @Override
    public boolean isReady() {
        return this.dismissed;
    }

    public static final class SimpleTipsViewHolder extends RecyclerView.ViewHolder {
        public final View closeButton;
        public final ImageView icon;
        public final TextView title;
        public final View view;
        public final TextView summaryText;

        /**
         * Each child view is looked up once here and reused on every bind.
         */
        public SimpleTipsViewHolder(View view) {
            super(view);
            this.view = view;

            ImageView closeView = (ImageView) this.view.findViewById(ViewIds.close);
            this.closeButton = closeView;
            ImageView iconView = (ImageView)this.view.findViewById(ViewIds.icon);
            this.icon = iconView;
            TextView textView = (TextView)this.view.findViewById(ViewIds.text);
            this.title = textView;
            TextView summaryView = (TextView)this.view.findViewById(ViewIds.summary);
            this.summaryText = summaryView;
        }
    }
}
