package app.bills.coroutines;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixveren.mywallet.R;

import app.screenshot.filter.ToolbarFragment;

/**
 * Represents an Activity that holds a single fragment.
 */
public abstract class SingleFragmentActivity extends AppCompatActivity implements ToolbarFragment.OnFragmentInteractionListener {
    /**
     * Installs the fragment's toolbar as the activity's action bar; hasParent is not used here.
     */
    @Override
    public void setToolbar(Toolbar toolbar, boolean hasParent) {
        this.setSupportActionBar(toolbar);
    }

    @Override
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // The fragment goes into R.id.container under the given tag.
        transaction.add(R.id.container, fragment, tag);
        // put the transaction on the back stack without a name
        transaction.addToBackStack(null);
        // Commits only after the back-stack flags are set.
        transaction.commit();
    }
}
