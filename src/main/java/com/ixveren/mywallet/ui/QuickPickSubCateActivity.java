/*
 * Lists the sub-categories of one bill category in a RecyclerView, with clicks handed to a
 * BillTypeSelectListener. The category arrives as the int extra "argument_bill_type". A missing
 * extra defaults to OTHERS, and the activity then finishes at once without showing a list.
 */
package com.ixveren.mywallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixveren.mywallet.R;

import app.res.ViewIds;
import app.analytics.CategoryPresets;
import app.bills.BillCategory;
import app.bills.coroutines.BillTypeSelectListener;
import app.ui.adapter.CategoryAdapter;

import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuickPickSubCateActivity extends AppCompatActivity {
   public BillCategory mBillType;
   public HashMap viewCache;
   /**
    * Created with this activity and passed to the adapter, so every row click goes through it.
    */
   public final CategoryAdapter.OnCategoryClickListener cateListener = new BillTypeSelectListener(this);

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_quick_chose_cate_item);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      int billTypeCode = this.getIntent().getIntExtra("argument_bill_type", BillCategory.OTHERS.code);
      // OTHERS, or an absent extra, ends the activity before the layout is filled.
      if (billTypeCode == BillCategory.OTHERS.code) {
         this.finish();
         return;
      }
      this.mBillType = BillCategory.lookup.findByCode(billTypeCode);
      View listView = this.findCachedView(ViewIds.list);
      // If the list id does not resolve to a RecyclerView, no adapter is set and the screen stays
      // empty.
      if (listView instanceof RecyclerView) {
         RecyclerView recyclerView = (RecyclerView) listView;
         Context context = recyclerView.getContext();
         recyclerView.setLayoutManager(new LinearLayoutManager(context));
         Map categories = CategoryPresets.instance.getCategoriesByRootType();
         BillCategory billType = this.mBillType;
         // Kotlin's getValue throws NoSuchElementException when the map has no entry for the type.
         List subCategories = (List) MapsKt.getValue(categories, billType);
         recyclerView.setAdapter(new CategoryAdapter(subCategories, this.cateListener, false, true));
      }
   }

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
}
