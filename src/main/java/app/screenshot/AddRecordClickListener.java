/*
 * Click handler that opens the add-record screen from the home fragment and waits for its result.
 */
package app.screenshot;

import android.content.Intent;
import android.view.View;

import com.ixveren.mywallet.ui.AddRecordActivity;

public final class AddRecordClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public AddRecordClickListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.homeFragment.getActivity(), AddRecordActivity.class);
        HomeFragment fragment = this.homeFragment;
        // The fragment's own request code comes back with the result, which lets the fragment tell
        // this screen's result apart.
        fragment.startActivityForResult(intent, HomeFragment.getRequestCode(fragment), null);
    }
}
