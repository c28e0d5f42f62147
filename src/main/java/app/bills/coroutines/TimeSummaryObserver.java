/*
 * Observer that shows each new Calendar value in AddRecordActivity's time summary text, formatted
 * with the activity's date format.
 */
package app.bills.coroutines;

import android.widget.TextView;

import app.res.ViewIds;

import com.ixveren.mywallet.ui.AddRecordActivity;

import java.util.Calendar;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSummaryObserver<T> implements Observer<Calendar> {
    @Override
    public void onChanged(Calendar time) {
        TextView view = (TextView) this.activity.findViewById(ViewIds.textview_time_summary);
        Intrinsics.checkExpressionValueIsNotNull(view, "textview_time_summary");
        view.setText(this.activity.getDateFormat().format(time != null ? time.getTime() : null));
    }

    public TimeSummaryObserver(AddRecordActivity activity) {
        this.activity = activity;
    }

    public final AddRecordActivity activity;
}
