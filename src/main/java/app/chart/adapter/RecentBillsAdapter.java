/*
 * Shows up to five of the filtered bills as tappable rows, in the order getFilteredValues returns
 * them. bindViewHolder fills each of the holder's five prebuilt rows with a bill's category icon
 * and name, note, signed amount in green or red, and short date. Each filled row gets a
 * RecentBillClickListener; unused rows are hidden. loadData does nothing and applyFilter only
 * defers to the base class, so the rows depend solely on the base filtering.
 */
package app.chart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.analytics.CategoryPresets;
import app.bills.Bill;
import app.ui.category.model.CategoryItem;
import app.timefilter.TimeFilterType;

import app.util.UtilsKt;

import com.ixveren.mywallet.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecentBillsAdapter extends BaseChartAdapter {
    /**
     * One short date format is shared by every row and every bind.
     */
    public final DateFormat dateFormat = UtilsKt.getShortDateFormat();

    public RecentBillsAdapter(List<Bill> values) {
        super(values);
    }

    @Override
    public void loadData(TimeFilterType timeFilterType, long startTime, long endTime) {

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);

        if (!(holder instanceof RecentBillsViewHolder)) {
            return;
        }
        RecentBillsViewHolder recentBillsViewHolder = (RecentBillsViewHolder) holder;
        List<Bill> values=getFilteredValues();
        if (values.isEmpty()) {
            // With no bills, the whole list is hidden and the rows themselves are left as they
            // were.
            recentBillsViewHolder.getTopExpensesLayout().setVisibility(View.GONE);
        } else {
            recentBillsViewHolder.getTopExpensesLayout().setVisibility(View.VISIBLE);

            // Fill at most five rows; rows without a bill are hidden
            for (int i = 0; i < 5; i++) {
                // With three bills, i = 0 to 2 take bills, while i = 3 and 4 get null and their
                // rows are hidden.
                Bill item = values.size() <= i
                        ? null
                        : values.get(i);

                // Index i maps to item_top(i+1) in the holder, so the loop bound of 5 must match
                // the five rows looked up there; a larger bound would go out of range.
                View row = recentBillsViewHolder.mTops.get(i);


                if (item == null) {
                    row.setVisibility(View.GONE);
                    // Clearing the listener keeps a hidden recycled row from opening a bill left
                    // over from an earlier bind.
                    row.setOnClickListener(null);
                } else {
                    CategoryItem category = CategoryPresets.instance.findCategory(item.type);
                    if (category == null) {
                        // A bill whose category is not found is hidden like a missing one, so the
                        // row keeps no content or click listener from an earlier bind.
                        row.setVisibility(View.GONE);
                        row.setOnClickListener(null);
                        continue;
                    }

                    row.setVisibility(View.VISIBLE);
                    ((ImageView) row.findViewById(ViewIds.icon)).setImageDrawable(UtilsKt.getIconDrawable(row.getContext(), category));
                    ((TextView) row.findViewById(ViewIds.text_category)).setText(category.textRes);
                    TextView textNote = row.findViewById(ViewIds.text_note);
                    textNote.setText(item.note);
                    TextView textBalance = row.findViewById(ViewIds.text_balance);
                    textBalance.setText(UtilsKt.formatAmount(row.getContext(), item.amount, amountFormat));
                    // A zero amount is shown in the income green.
                    if (item.amount >= 0) {
                        ((TextView) row.findViewById(ViewIds.text_balance)).setTextColor(ContextCompat.getColor(row.getContext(), R.color.chart_bar_green));
                    } else {
                        ((TextView) row.findViewById(ViewIds.text_balance)).setTextColor(ContextCompat.getColor(row.getContext(), R.color.chart_bar_red));
                    }
                    TextView textDate = row.findViewById(ViewIds.text_date);
                    textDate.setText(dateFormat.format(new Date(item.timestamp)));

                    // A new listener is made on each bind, tied to this row and this bill.
                    row.setOnClickListener(new RecentBillClickListener(row, item));
                }
            }
        }

        recentBillsViewHolder.titleText.setText(R.string.chart_recent_bills_title);
        recentBillsViewHolder.summaryText.setText(R.string.chart_recent_bills_summary);
        // This card shows no total amount in its header.
        recentBillsViewHolder.amountText.setVisibility(View.GONE);
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.RECENT_BILLS;
    }

    @Override
    public void applyFilter() {
        super.applyFilter();
    }

    public static final class RecentBillsViewHolder extends ChartHeaderViewHolder {
        public final View topExpensesLayout;
        public final ArrayList<View> mTops;


        public final View getTopExpensesLayout() {
            return this.topExpensesLayout;
        }

        /**
         * The chart_cover layout is handed to the base header holder.
         */
        public RecentBillsViewHolder(View view) {
            super(view, (ConstraintLayout) view.findViewById(ViewIds.chart_cover));
            LinearLayout layout = view.findViewById(ViewIds.layout_top5_expenses);
            this.topExpensesLayout = layout;
            View itemTop1 = view.findViewById(ViewIds.item_top1);
            View itemTop2 = view.findViewById(ViewIds.item_top2);
            View itemTop3 = view.findViewById(ViewIds.item_top3);
            View itemTop4 = view.findViewById(ViewIds.item_top4);
            View itemTop5 = view.findViewById(ViewIds.item_top5);
            // The list order is rows 1 to 5, which is the order bindViewHolder fills them.
            this.mTops = CollectionsKt.arrayListOf(itemTop1, itemTop2, itemTop3, itemTop4, itemTop5);
        }

    }
}
