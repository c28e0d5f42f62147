/*
 * Dismissible tip card shown in the chart list. bindViewHolder copies whichever optional texts and
 * icons are set into an AssistantTipViewHolder, then puts click listeners on the card and on its
 * close icon. A swipe in either horizontal direction removes the card from the parent adapter
 * given through setAdapter, then passes the card's view to onDismissCallback. The card loads no
 * data, and isReady reports the visible flag.
 */
package app.chart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.timefilter.TimeFilterType;
import app.ui.adapter.ChartAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AssistantTipItem implements ChartItem, ItemSwipeCallback {
    /**
     * Set by setAdapter; onSwiped casts it to ChartAdapter, so any adapter stored here must be a
     * ChartAdapter or the cast fails.
     */
    public ChartMarker parentAdapter;
    public Function1<? super View, Unit> onItemShownCallback;
    /**
     * Receives the swiped card's item view after the card has already been removed from the
     * adapter.
     */
    public Function1<? super View, Unit> onDismissCallback;
    /**
     * Returned by isReady, so the card reports itself ready only while this is true.
     */
    public boolean visible;
    /**
     * Each display field below is optional: when it is null, bindViewHolder leaves the matching
     * view untouched, so a recycled holder keeps what it showed before.
     */
    public Integer logoResId;
    public String headerText;
    public String titleText;
    public String summaryText;
    public Integer actionIconResId;
    public String actionText;

    @Override
    public int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A null argument is rejected with an exception that names the parameter.
        if(recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
            throw null;
        }
        if(viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
        // Both horizontal directions dismiss the card, and onSwiped does not look at which one was
        // used.
        return ItemTouchHelper.START | ItemTouchHelper.END;
    }

    /**
     * The card cannot be dragged.
     */
    @Override
    public int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "recyclerView");
            throw null;
        }
        if(viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
        return 0;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if(viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }

        // The card leaves the adapter before the callback runs, using the holder's current adapter
        // position; with no parent adapter, only the callback fires.
        if(this.parentAdapter != null) {
            ((ChartAdapter)parentAdapter).removeItem(viewHolder.getAdapterPosition());
        }

        // With no dismiss callback set, the removal above is the whole effect of the swipe.
        if(onDismissCallback != null) {
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            onDismissCallback.invoke(view);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if(vh == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        // Holders of any other type are skipped without binding anything.
        if(!(vh instanceof AssistantTipViewHolder)) {
            return;
        }

        if(this.logoResId != null) {
            ((AssistantTipViewHolder)vh).logoView.setImageResource(logoResId);
        }

        if(this.headerText != null) {
            ((AssistantTipViewHolder)vh).headerView.setText(headerText);
        }

        if(this.titleText != null) {
            ((AssistantTipViewHolder)vh).titleView.setText(titleText);
        }

        if(this.summaryText != null) {
            ((AssistantTipViewHolder)vh).summaryView.setText(summaryText);
        }

        if(this.actionIconResId != null) {
            ((AssistantTipViewHolder)vh).actionIconView.setImageResource(actionIconResId);
        }

        if(this.actionText != null) {
            ((AssistantTipViewHolder)vh).actionTextView.setText(actionText);
        }

        ((AssistantTipViewHolder)vh).rootView.setOnClickListener(new AssistantTipClickListener(0, this, vh));
        ((AssistantTipViewHolder)vh).closeView.setOnClickListener(new AssistantTipClickListener(1, this, vh));
    }

    @Override
    public void loadData(TimeFilterType timeFilterType, long start, long end) {
        // The card has no data to load: only the null check runs, and the start and end of the
        // range are ignored.
        if(timeFilterType == null) {
            Intrinsics.checkNotNullParameter(null, "timeFilterType");
            throw null;
        }
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.ASSISTANT_TIPS;
    }

    /**
     * These static accessors read or write the given item's fields directly, with no checks or
     * side effects.
     */
    public static final ChartMarker getParentAdapter(AssistantTipItem item) {
        return item.parentAdapter;
    }
    public static final Function1 getOnItemShownCallback(AssistantTipItem item) {
        return item.onItemShownCallback;
    }
    public static final void setOnItemShownCallback(AssistantTipItem item, Function1 value) {
        item.onItemShownCallback = value;
    }
    public static final void setSummaryText(AssistantTipItem item, String value) {
        item.summaryText = value;
    }
    public static final Function1 getOnDismissCallback(AssistantTipItem item) {
        return item.onDismissCallback;
    }
    public static final void setOnDismissCallback(AssistantTipItem item, Function1 value) {
        item.onDismissCallback = value;
    }
    public static final void setActionText(AssistantTipItem item, String value) {
        item.actionText = value;
    }
    public static final void setTitleText(AssistantTipItem item, String value) {
        item.titleText = value;
    }

    @Override
    public boolean isReady() {
        return this.visible;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        ChartMarker marker;
        // A null adapter clears parentAdapter, so later swipes only invoke the dismiss callback.
        if(adapter == null) {
            marker = null;
        } else {
            // Adapters that are not chart adapters leave the current one in place
            if(!(adapter instanceof ChartMarker)) {
                return;
            }
            marker = (ChartMarker)adapter;
        }

        this.parentAdapter = marker;
    }

    /**
     * Looks up the card's child views once by id so that binding does not search the layout again;
     * each lookup must find its view, or the Kotlin null check throws and names the missing id.
     */
    public static final class AssistantTipViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView logoView;
        public final TextView headerView;
        public final ImageView closeView;
        public final TextView titleView;
        public final TextView summaryView;
        public final ImageView actionIconView;
        public final TextView actionTextView;

        public AssistantTipViewHolder(View view) {
            super(view);
            if(view == null) {
                Intrinsics.checkNotNullParameter(null, "mView");
                throw null;
            } else {
                // The root view is kept as well because binding attaches the card-wide click
                // listener to it.
                rootView = view;
                ImageView logoView = (ImageView)rootView.findViewById(ViewIds.assistant_logo);
                Intrinsics.checkExpressionValueIsNotNull(logoView, "mView.assistant_logo");
                this.logoView = logoView;
                TextView headView = (TextView)rootView.findViewById(ViewIds.asssistant_header_text);
                Intrinsics.checkExpressionValueIsNotNull(headView, "mView.asssistant_header_text");
                this.headerView = headView;
                ImageView closeView = (ImageView)this.rootView.findViewById(ViewIds.close);
                Intrinsics.checkExpressionValueIsNotNull(closeView, "mView.close");
                this.closeView = closeView;
                TextView titleView = (TextView)this.rootView.findViewById(ViewIds.title);
                Intrinsics.checkExpressionValueIsNotNull(titleView, "mView.title");
                this.titleView = titleView;
                TextView summaryView = (TextView)this.rootView.findViewById(ViewIds.summary);
                Intrinsics.checkExpressionValueIsNotNull(summaryView, "mView.summary");
                this.summaryView = summaryView;
                ImageView actionIconView = (ImageView)this.rootView.findViewById(ViewIds.action_icon);
                Intrinsics.checkExpressionValueIsNotNull(actionIconView, "mView.action_icon");
                this.actionIconView = actionIconView;
                TextView actionTextView = (TextView)this.rootView.findViewById(ViewIds.action_text);
                Intrinsics.checkExpressionValueIsNotNull(actionTextView, "mView.action_text");
                this.actionTextView = actionTextView;
            }
        }
    }
}
