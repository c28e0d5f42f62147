/*
 * Shows the user support screen. Its toolbar serves as the action bar, with a back arrow wired to
 * a CloseClickListener, and the collapsing layout's own title is turned off so the action bar
 * title is shown instead.
 */
package com.ixveren.mywallet.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixveren.mywallet.R;

import app.res.ViewIds;
import app.bills.coroutines.CloseClickListener;

import java.util.HashMap;

public final class UserSupportActivity extends AppCompatActivity {
   public HashMap viewCache;

   /**
    * Caches findViewById results by id; a null result is looked up again on the next call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_user_support);
      this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
      ((Toolbar) this.findCachedView(ViewIds.toolbar)).setNavigationIcon(R.drawable.ic_arrow_back_dark);
      ((Toolbar) this.findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new CloseClickListener(this));
      CollapsingToolbarLayout layout = (CollapsingToolbarLayout) this.findCachedView(ViewIds.collapsing_toolbar_layout);
      // With the collapsing title off, the title set on the action bar below is the one displayed.
      layout.setTitleEnabled(false);
      ActionBar actionBar = this.getSupportActionBar();
      // getSupportActionBar is non-null here because setSupportActionBar has already installed the
      // toolbar.
      actionBar.setTitle(this.getString(R.string.title_activity_support));
   }
}
