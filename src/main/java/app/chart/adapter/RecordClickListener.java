/*
 * Starts AddRecordActivity for one bill when a row is clicked, passing the bill's id under
 * BILL_ID_KEY. The context comes from the view captured at construction, not from the clicked view
 * argument.
 */
package app.chart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixveren.mywallet.ui.AddRecordActivity;

import app.bills.Bill;

public final class RecordClickListener implements View.OnClickListener {
    public final View view;

    public final Bill bill;

    public RecordClickListener(View view, Bill bill) {
        this.view = view;
        this.bill = bill;
    }

    @Override
    public final void onClick(View clickedView) {
        Context context = this.view.getContext();
        Intent intent = new Intent(context, AddRecordActivity.class);
        intent.putExtra(AddRecordActivity.BILL_ID_KEY, this.bill.id);
        context.startActivity(intent);
    }
}
