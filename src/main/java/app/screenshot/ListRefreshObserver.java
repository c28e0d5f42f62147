package app.screenshot;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Refreshes chart cards list.
 */

public final class ListRefreshObserver<T> implements Observer<List> {
    public final HomeFragment chart;

    public ListRefreshObserver(final HomeFragment chart) {
        this.chart = chart;
    }

    /**
     * Only the cards are refreshed here, not the chart.
     */
    @Override
    public void onChanged(List list) {
        HomeFragment.refreshCards(this.chart);
    }
}
