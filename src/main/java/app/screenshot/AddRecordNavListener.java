/*
 * Click handler for a guide fragment, with two kinds that both remove the fragment through its
 * host activity's support fragment manager. Kind 0 first starts AddRecordActivity and then removes
 * the fragment, while kind 1 only removes it. Both kinds need the fragment attached, because a
 * null getActivity() throws.
 */
package app.screenshot;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.screenshot.AddRecordGuideFragment;

import com.ixveren.mywallet.ui.AddRecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddRecordNavListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public AddRecordNavListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View it)
  {
    switch (kind) {
      case 0: {
        Fragment fragment = (AddRecordGuideFragment)owner;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        // The activity serves only as the Intent's context. The start is requested before the
        // removal, while the fragment is still attached, which Fragment.startActivity requires.
        fragment.startActivity(new Intent(activity, AddRecordActivity.class), null);
        FragmentActivity hostActivity = ((AddRecordGuideFragment)owner).getActivity();
        if (hostActivity == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
        FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        transaction.remove((AddRecordGuideFragment)owner);
        // commit() schedules the removal rather than running it at once, so the fragment is gone
        // only after the manager executes pending transactions.
        transaction.commit();
        break;
      }
      case 1: {
        FragmentActivity hostActivity = ((AddRecordGuideFragment)owner).getActivity();
        if (hostActivity == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
        FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
        transaction.remove((AddRecordGuideFragment)owner);
        transaction.commit();
        break;
      }
      default:
        throw null;
    }
  }
}
