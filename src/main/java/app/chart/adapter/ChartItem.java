/*
 * Contract for a chart card shown in a RecyclerView, plus one shared factory that builds the
 * holder for each view type. The factory turns the RecyclerView viewType int back into a
 * ChartViewType through ChartViewType.LOOKUP. It then inflates the layout tied to that type and
 * wraps the view in the matching holder class. An int that is not a known code, and a known type
 * with no case in the switch, both fall back to an EmptyChartViewHolder instead of failing.
 */
package app.chart.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.helpers.CommonUtils;
import app.timefilter.TimeFilterType;

import com.ixveren.mywallet.R;

public interface ChartItem {
    void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * The factory below builds holders only from ChartViewType codes; a type with no case there,
     * such as SCATTER_CHART, gets an empty holder.
     */
    ChartViewType getViewType();

    void loadData(TimeFilterType timeFilterType, long start, long end);

    void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter);

    boolean isReady();

    /**
     * The same object as ChartItemFactory.INSTANCE, reachable through the interface as
     * ChartItem.FACTORY.
     */
    public static final ChartItemFactory FACTORY = ChartItemFactory.INSTANCE;

    /**
     * Holds no state; each call inflates a new view and builds a new holder.
     */
    final class ChartItemFactory {
        public static final ChartItemFactory INSTANCE = new ChartItemFactory();

        public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            View view;

            // fromCode returns null for an int with no constant, for example 12, which no
            // ChartViewType uses; null skips the switch and reaches the fallback at the end.
            ChartViewType type = ChartViewType.LOOKUP.fromCode(viewType);
            if (type != null) {
                switch (type) {
                    case LINE_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_line_item, parent, false);
                        holder = new BaseLineChartItem.LineChartHolder(view);
                        return holder;
                    case PIE_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_pie_item, parent, false);
                        holder = new PieChartHolder(view);
                        return holder;
                    case BAR_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_bar_item, parent, false);
                        holder = new BarChartItem.BarChartViewHolder(view);
                        return holder;
                    case RADAR_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_radar_item, parent, false);
                        holder = new RadarChartHolder(view);
                        return holder;
                    case COMBINED_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_combined_item, parent, false);
                        holder = new CombinedChartItem.CombinedChartHolder(view);
                        return holder;
                    case HORIZONTAL_BAR_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_horizontal_bar_item, parent, false);
                        holder = new HorizontalBarChartItem.HorizontalBarChartHolder(view);
                        return holder;
                    // Uses the same holder class as HORIZONTAL_BAR_CHART; only the inflated layout
                    // differs between the two cases.
                    case LARGE_HORIZONTAL_BAR_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_large_horizontal_bar_item, parent, false);
                        holder = new HorizontalBarChartItem.HorizontalBarChartHolder(view);
                        return holder;
                    case EXPENSES_STRUCTURE_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_expenses_structure_item, parent, false);
                        holder = new ExpensesStructureChart.ExpensesStructureHolder(view);
                        return holder;
                    case BOTTOM:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_bottom_item, parent, false);
                        holder = new BottomItem.BottomHolder(view);
                        return holder;
                    case BUDGET_CHART:
                        view = CommonUtils.inflate(parent, R.layout.chart_budget_item, parent, false);
                        holder = new BudgetChartItem.BudgetViewHolder(view);
                        return holder;
                    case ADD_CHART_BUTTON:
                        view = CommonUtils.inflate(parent, R.layout.chart_add_button_item, parent, false);
                        holder = new AddButtonAdapter.AddButtonViewHolder(view);
                        return holder;
                    case SIMPLE_TIPS:
                        view = CommonUtils.inflate(parent, R.layout.simple_tips_item, parent, false);
                        holder = new SimpleTipsAdapter.SimpleTipsViewHolder(view);
                        return holder;
                    case ASSISTANT_TIPS:
                        view = CommonUtils.inflate(parent, R.layout.assistant_tips_item, parent, false);
                        holder = new AssistantTipItem.AssistantTipViewHolder(view);
                        return holder;
                    case SATISTIC_TABLE:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_satistic_table_item, parent, false);
                        holder = new StatisticTableAdapter.StatisticTableViewHolder(view);
                        return holder;
                    case RECENT_BILLS:
                        view = CommonUtils.inflate(parent, R.layout.chart_layout_recent_bills_item, parent, false);
                        holder = new RecentBillsAdapter.RecentBillsViewHolder(view);
                        return holder;
                }
            }
            // Reached for unknown codes and for SCATTER_CHART, CANDLE_STICK_CHART and
            // BUBBLE_CHART, the three constants with no case above.
            holder = new EmptyChartViewHolder(parent, parent);
            return holder;
        }
    }
}
