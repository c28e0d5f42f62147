/*
 * Opens AddRecordActivity for one bill when its row is tapped, passing the bill's id as an extra
 * and starting the activity from the row's own context.
 */
package app.chart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bills.Bill;

import com.ixveren.mywallet.ui.AddRecordActivity;

public final class RecentBillClickListener implements View.OnClickListener {
    public final View itemView;
    public final Bill bill;

    @Override
    public final void onClick(View view) {
        Context context = this.itemView.getContext();
        Intent intent = new Intent(context, AddRecordActivity.class);
        // Only the id is passed, under AddRecordActivity.BILL_ID_KEY, not the Bill object.
        intent.putExtra(AddRecordActivity.BILL_ID_KEY, this.bill.id);
        context.startActivity(intent);
    }

    public RecentBillClickListener(View view, Bill bill) {
        this.itemView = view;
        this.bill = bill;
    }
}
