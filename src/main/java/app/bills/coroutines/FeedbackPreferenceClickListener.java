/*
 * Preference click handler in the settings fragment that builds and shows the feedback dialog. It
 * inflates the dialog's edit layout and gives that same view to FeedbackDialogClickListener, so
 * the OK button can read what was typed. Cancel has no listener, so it only closes the dialog.
 */
package app.bills.coroutines;

import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.Preference;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.ui.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackPreferenceClickListener implements Preference.OnPreferenceClickListener {
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        androidx.fragment.app.FragmentActivity activity = this.host.getActivity();
        // The fragment must be attached; a null activity throws NullPointerException.
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        // Inflated with a null parent because the dialog, not a view group, hosts the view.
        View editView = LayoutInflater.from(activity).inflate(R.layout.dialog_edittext_feedback, null);
        androidx.fragment.app.FragmentActivity dialogActivity = this.host.getActivity();
        if (dialogActivity == null) {
            Intrinsics.throwNpe();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(dialogActivity);
        builder.setTitle(R.string.pref_title_feedback);
        builder.setView(editView);
        builder.setPositiveButton(android.R.string.ok, new FeedbackDialogClickListener(this, editView));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
        // Returning true marks the click as handled.
        return true;
    }

    public FeedbackPreferenceClickListener(SettingsActivity.SettingsFragment fragment) {
        this.host = fragment;
    }

    public final SettingsActivity.SettingsFragment host;
}
