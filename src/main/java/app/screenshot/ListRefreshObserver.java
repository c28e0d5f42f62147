/*
 * Observer that ignores the list it receives and only asks the home fragment to rebuild its cards,
 * whatever the new contents.
 */
package app.screenshot;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Refreshes chart cards list.
 */

public final class ListRefreshObserver<T> implements Observer<List> {
    public final HomeFragment homeFragment;

    public ListRefreshObserver(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onChanged(List list) {
        HomeFragment.refreshCards(this.homeFragment);
    }
}
