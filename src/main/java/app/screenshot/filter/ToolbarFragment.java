/*
 * Base fragment that links to its host activity for toolbar setup and reports page start and end
 * to the analytics agent on resume and pause. onAttach requires the context to implement
 * OnFragmentInteractionListener and keeps it until onDetach. The static default-argument helper
 * forwards a toolbar to that listener and does nothing while detached. Subclasses drop their view
 * references in releaseViews, called after the view is destroyed.
 */
package app.screenshot.filter;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class ToolbarFragment extends Fragment {
   public ToolbarFragment.OnFragmentInteractionListener listener;

   // Default-argument bridge: showHome falls back to true when bit 2 of the mask is set
   public static void setSupportActionBar$default(ToolbarFragment fragment, Toolbar toolbar, boolean showHome, int mask, Object handler) {
      // A non-null handler means a super call with default arguments, which always throws here.
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSupportActionBar");
      } else {
         // With mask 2, showHome becomes true whatever was passed; with mask 0, the passed value
         // is kept.
         if ((mask & 2) != 0) {
            showHome = true;
         }

         ToolbarFragment.OnFragmentInteractionListener listener = fragment.listener;
         if (listener != null) {
            listener.setToolbar(toolbar, showHome);
         }
      }
   }

   public abstract void releaseViews();

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof ToolbarFragment.OnFragmentInteractionListener) {
         this.listener = (ToolbarFragment.OnFragmentInteractionListener)context;
      } else {
         // A host lacking the interface fails at attach time instead of when the toolbar is first
         // set.
         throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.releaseViews();
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Clearing the reference stops the fragment holding the activity after detach and turns the
      // toolbar helper into a no-op.
      this.listener = null;
   }

   @Override
   public void onPause() {
      super.onPause();
      // The page name is the runtime subclass's simple name, matching the onPageStart call in
      // onResume, so each subclass is tracked as its own page.
      MobclickAgent.onPageEnd(this.getClass().getSimpleName());
   }

   @Override
   public void onResume() {
      super.onResume();
      MobclickAgent.onPageStart(this.getClass().getSimpleName());
   }

   public interface OnFragmentInteractionListener {
      void setToolbar(Toolbar toolbar, boolean showHome);

      void showFragment(Fragment fragment, String tag);
   }
}
