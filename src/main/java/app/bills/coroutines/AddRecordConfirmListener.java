/*
 * Dialog button handler for AddRecordActivity. It launches a coroutine in the activity's scope
 * that runs closeAddRecord with this listener. Because the coroutine is launched and not waited
 * on, onClick returns at once and the work continues in that scope.
 */
package app.bills.coroutines;

import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.ixveren.mywallet.ui.AddRecordActivity;

public final class AddRecordConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CloseAddRecordKt.closeAddRecord(this, continuation));
    }

    public AddRecordConfirmListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    public final AddRecordActivity activity;
}
