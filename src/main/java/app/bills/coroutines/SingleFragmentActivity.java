package app.bills.coroutines;

import androidx.appcompat.widget.Toolbar;

import com.ixveren.mywallet.R;

import app.screenshot.filter.ToolbarFragment;

/**
 * Represents an Activity that holds a single fragment.
 */
public abstract class SingleFragmentActivity extends b.a.a.n implements ToolbarFragment.OnFragmentInteractionListener {
    /**
     * Installs the fragment's toolbar as the activity's action bar; hasParent is not used here.
     */
    @Override
    public void setupToolbar(Toolbar toolbar, boolean hasParent) {
        this.a((Toolbar) toolbar);
    }

    @Override
    public void addFragment(b.l.a.h_2 fragment, String tag) {
        b.l.a.C transaction = this.c().a();
        b.l.a.a_2 record = (b.l.a.a_2) transaction;
        // The fragment goes into R.id.container under the given tag.
        record.a(R.id.container, fragment, tag, 1);
        // put the transaction on the back stack without a name
        if (!record.j) {
            // Transactions marked as not allowed on the back stack fail here instead of being
            // committed.
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        record.i = true;
        record.k = null;
        // Commits only after the back-stack flags are set.
        transaction.a();
    }
}
