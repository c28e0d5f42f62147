/*
 * Shows the edit-success Snackbar on the record fragment's root view once an interstitial ad
 * closes.
 */
package app.screenshot;

import com.google.android.gms.ads.AdListener;
import com.google.android.material.snackbar.Snackbar;
import com.ixveren.mywallet.R;

import app.ads.interstitial.InterstitialAds;

public final class EditRecordAdListener extends AdListener {
    public final RecordContract fragment;

    public void onAdClosed() {
        // The listener removes itself first, so it fires once for each registration.
        InterstitialAds.instance.removeListener(this);
        Snackbar.make(this.fragment.rootView, R.string.snackbar_edit_record_success, Snackbar.LENGTH_SHORT).show();
    }

    public EditRecordAdListener(RecordContract fragment) {
        this.fragment = fragment;
    }
}
