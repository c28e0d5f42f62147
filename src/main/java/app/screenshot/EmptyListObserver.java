/*
 * Ties list updates to the home fragment's refresh helpers.
 */
package app.screenshot;

import androidx.lifecycle.Observer;

import app.screenshot.filter.ToolbarFragment;

import java.util.List;

/**
 * Refreshes cards and chart and shows add record guide if list is empty.
 */

public final class EmptyListObserver<T> implements Observer<List> {
    public final HomeFragment homeFragment;

    public EmptyListObserver(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onChanged(List list) {
        HomeFragment.refreshCards(this.homeFragment);
        HomeFragment.redrawChart(this.homeFragment);
        // The list must not be null; each empty update shows the guide again, tagged
        // add_record_guide.
        if(list.isEmpty()) {
            // With no host attached the guide is skipped, although the cards and chart have
            // already been refreshed.
            ToolbarFragment.OnFragmentInteractionListener host = HomeFragment.getHost(this.homeFragment);
            if (host != null) {
                host.showFragment(new AddRecordGuideFragment(), "add_record_guide");
            }
        }
    }
}
