/*
 * Inflates a guide screen whose root swallows stray clicks and whose button and close icon each
 * get an AddRecordNavListener holding this fragment, told apart by the int 0 or 1. The cachedViews
 * map is only ever cleared here, when the view is destroyed.
 */
package app.screenshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixveren.mywallet.R;

import java.util.HashMap;

import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AddRecordGuideFragment extends Fragment {

  public HashMap cachedViews;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(null, "inflater");
      throw null;
    } else {
      View view = inflater.inflate(R.layout.fragment_add_record_guide, container, false);
      // A listener that does nothing still makes the root clickable, so taps on empty parts of the
      // guide are consumed by the root.
      view.setOnClickListener(NoOpClickListener.INSTANCE);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      Button button = (Button) view.findViewById(ViewIds.button);
      button.setOnClickListener(new AddRecordNavListener(0, this));
      ImageView imageView = (ImageView) view.findViewById(ViewIds.ic_close);
      imageView.setOnClickListener(new AddRecordNavListener(1, this));
      return view;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    HashMap hashMap = cachedViews;
    if (hashMap != null) hashMap.clear();
  }
}
