/*
 * Labels the x axis of an ExpenseStructureAdapter chart with category names. Each axis value is
 * rounded and shifted down by one to index the chart's category list, and the label is the
 * matching preset's string resource.
 */
package app.chart.adapter;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.analytics.CategoryPresets;
import app.bills.BillCategory;
import app.ui.category.model.CategoryItem;

public final class ChartXAxisFormatter extends ValueFormatter {
    public final ExpenseStructureAdapter chart;
    public final Context context;

    public ChartXAxisFormatter(ExpenseStructureAdapter chart, Context context) {
        this.chart = chart;
        this.context = context;
    }

    @Override
    public String getFormattedValue(float value) {
        String string;
        if (!Float.isNaN(value)) {
            // An x value of 1.0 maps to index 0, the first category; 2.6 rounds to 3, giving index
            // 2.
            int categoryIndex = Math.round(value) - 1;
            String str = "";
            // Positions below 1 or past the last category get an empty label.
            if (categoryIndex < 0 || categoryIndex >= ExpenseStructureAdapter.getCategories(this.chart).size()) {
                return str;
            }
            CategoryItem categoryItem = CategoryPresets.instance
                    .findCategory((BillCategory) ExpenseStructureAdapter.getCategories(this.chart).get(categoryIndex));
            if (categoryItem == null) {
                return str;
            }
            string = this.context.getString(categoryItem.textRes);
            return string;
        }
        // NaN cannot be rounded to an index, so it throws instead of returning a label.
        throw new IllegalArgumentException("Cannot round NaN value.");

    }
}
