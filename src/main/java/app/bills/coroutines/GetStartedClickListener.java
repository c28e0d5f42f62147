package app.bills.coroutines;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AppConfig;

import com.ixveren.mywallet.ui.WalkThroughActivity;

/**
 * Ends the walkthrough: clears the first-start flag, which MainActivity reads to decide whether to
 * open the walkthrough, and closes the walkthrough screen.
 */
public final class GetStartedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // requireActivity throws when the fragment is not attached.
        FragmentActivity activity = this.fragment.requireActivity();
        // This key must match the one read at startup, or the walkthrough opens again.
        AppConfig.getPreferences(activity).put("is_first_startup", false);
        activity.finish();
    }

    public GetStartedClickListener(WalkThroughActivity.WalkThroughPageFragment fragment) {
        this.fragment = fragment;
    }

    public final WalkThroughActivity.WalkThroughPageFragment fragment;
}
