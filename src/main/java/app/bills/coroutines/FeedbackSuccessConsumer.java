/*
 * Rx consumer for a successful feedback save that shows a short success toast. It reaches the
 * settings fragment's context through the dialog listener and its owner, and it ignores the saved
 * result.
 */
package app.bills.coroutines;

import android.widget.Toast;

import com.ixveren.mywallet.R;

import io.reactivex.functions.Consumer;

public final class FeedbackSuccessConsumer<T> implements Consumer<Object> {
    @Override
    public final void accept(Object result) {
        Toast.makeText(this.listener.owner.host.getContext(), R.string.feedback_success, Toast.LENGTH_SHORT).show();
    }

    public FeedbackSuccessConsumer(FeedbackDialogClickListener listener) {
        this.listener = listener;
    }

    public final FeedbackDialogClickListener listener;
}
