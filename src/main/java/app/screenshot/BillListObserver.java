/*
 * Reloads the owning record list fragment each time the observed bill list delivers a non-null
 * value.
 */
package app.screenshot;

import java.util.List;

import androidx.lifecycle.Observer;

public final class BillListObserver<T> implements Observer {
    public final RecordContract fragment;

    public void onChanged(Object t) {
        if ((List) t != null) {
            this.fragment.reloadRecords();
        }

    }

    public BillListObserver(RecordContract fragment) {
        this.fragment = fragment;
    }
}
