package app.bills.coroutines;

import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.Preference;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.ui.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds and shows the feedback dialog with an input field, OK and cancel buttons.
 */
public final class FeedbackPreferenceClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        b.l.a.k_2 activity = this.host.getActivity();
        // Throws if the settings fragment is not attached to an activity.
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        View editView = LayoutInflater.from(activity).inflate(R.layout.dialog_edittext_feedback, null);
        b.l.a.k_2 dialogActivity = this.host.getActivity();
        if (dialogActivity == null) {
            Intrinsics.throwNpe();
        }
        b.a.a.m_2.a_2 builder = new b.a.a.m_2.a_2(dialogActivity);
        builder.a(R.string.pref_title_feedback);
        builder.a(editView);
        // The OK listener receives the inflated view so it can read the input field.
        builder.b(android.R.string.ok, new FeedbackDialogClickListener(this, editView));
        builder.a(android.R.string.cancel, null);
        builder.b();
        // True marks the click as handled.
        return true;
    }

    public FeedbackPreferenceClickListener(SettingsActivity.SettingsFragment fragment) {
        this.host = fragment;
    }

    public final SettingsActivity.SettingsFragment host;
}
