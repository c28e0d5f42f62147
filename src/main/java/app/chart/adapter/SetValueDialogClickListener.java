/*
 * Stores the monthly budget typed into a dialog, then redraws the budget card. On confirm, the
 * text is parsed as a float and passed to AppConfig.setBudgetByMonth; text that is not a number,
 * including an empty field, saves nothing. Either way the dialog is dismissed and the owning
 * BudgetChartItem rebinds its holder at the given position.
 */
package app.chart.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppConfig;

public final class SetValueDialogClickListener implements DialogInterface.OnClickListener {
    public final BudgetChartItem owner;
    public final Context context;
    public final AutoCompleteTextView input;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public SetValueDialogClickListener(
            BudgetChartItem owner,
            Context context,
            AutoCompleteTextView input,
            RecyclerView.ViewHolder holder,
            int position
    ) {
        this.owner    = owner;
        this.context  = context;
        this.input    = input;
        this.holder   = holder;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // For example, "1500.5" saves 1500.5f, while "1,500" throws NumberFormatException and
            // is skipped.
            AppConfig.setBudgetByMonth(
                    this.context, Float.parseFloat(
                            this.input.getText().toString()
                    )
            );
        } catch (NumberFormatException ignored) {
        }
        dialog.dismiss();
        this.owner.bindViewHolder(
                this.holder, this.position
        );
    }
}
