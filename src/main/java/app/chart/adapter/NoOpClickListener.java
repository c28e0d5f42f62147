/*
 * Supplies one shared click listener that does nothing when clicked.
 */
package app.chart.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override public final void onClick(View view) {
    }
}
