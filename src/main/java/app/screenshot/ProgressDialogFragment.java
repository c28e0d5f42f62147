package app.screenshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * The share's progress dialog: a spinning bar while the home page image
 * is made.
 */
public final class ProgressDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout, the bar is the dialog's only content; a default ProgressBar spins
        // indefinitely.
        return new ProgressBar(inflater.getContext());
    }
}
