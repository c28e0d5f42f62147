/*
 * Reacts to an interstitial ad closing: the listener detaches itself from the shared interstitial
 * ads object, then confirms a saved record with a short snackbar on the home fragment's root view.
 */
package app.screenshot;

import com.google.android.gms.ads.AdListener;
import com.google.android.material.snackbar.Snackbar;
import com.ixveren.mywallet.R;

import app.ads.interstitial.InterstitialAds;

import kotlin.jvm.internal.Intrinsics;

public final class AddRecordAdListener extends AdListener {
    public final HomeFragment homeFragment;

    public AddRecordAdListener(final HomeFragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAdClosed() {
        // Because it detaches before showing the snackbar, this listener handles at most one
        // close.
        InterstitialAds.INSTANCE.removeListener(this);
        Snackbar snackbar = Snackbar.make(HomeFragment.getRootView(this.homeFragment), R.string.snackbar_add_record_success, Snackbar.LENGTH_SHORT);
        Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(mRootView,…s, Snackbar.LENGTH_SHORT)");
        snackbar.show();
    }
}
