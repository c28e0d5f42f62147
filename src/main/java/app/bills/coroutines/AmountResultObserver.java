/*
 * Observer that shows each new BigDecimal result in AddRecordActivity's result text view.
 * toPlainString avoids exponent notation, so 1E+3 appears as 1000, and a null value clears the
 * text.
 */
package app.bills.coroutines;

import android.widget.TextView;

import app.res.ViewIds;

import com.ixveren.mywallet.ui.AddRecordActivity;

import java.math.BigDecimal;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AmountResultObserver<T> implements Observer<BigDecimal> {
    @Override
    public void onChanged(BigDecimal result) {
        TextView view = (TextView) this.activity.findViewById(ViewIds.textview_result);
        Intrinsics.checkExpressionValueIsNotNull(view, "textview_result");
        view.setText(result != null ? result.toPlainString() : null);
    }

    public AmountResultObserver(AddRecordActivity activity) {
        this.activity = activity;
    }

    public final AddRecordActivity activity;
}
