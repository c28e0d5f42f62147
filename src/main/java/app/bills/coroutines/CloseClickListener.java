/*
 * Click handler that finishes the held UserSupportActivity, whatever view was clicked.
 */
package app.bills.coroutines;

import android.view.View;

import com.ixveren.mywallet.ui.UserSupportActivity;

public final class CloseClickListener implements View.OnClickListener {
    public CloseClickListener(UserSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public final UserSupportActivity activity;
}
