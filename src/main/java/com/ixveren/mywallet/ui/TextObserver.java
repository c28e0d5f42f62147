/*
 * Observer that copies a String value into a TextView of AddRecordActivity. Kind 0 writes to the
 * expression view on every change, and kind 1 writes to the note summary view.
 */
package com.ixveren.mywallet.ui;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.res.ViewIds;

import com.ixveren.mywallet.ui.AddRecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextObserver<T>
  implements Observer
{
  public final int kind;
  public final Object owner;

  public TextObserver(int kind, Object owner)
  {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object value)
  {
    TextView textView;

    switch (kind) {
      case 0: {
        String text = (String)value;
        // The view is looked up again on each change, and the null check throws if the id is not
        // in the layout.
        textView = (TextView)((AddRecordActivity)owner).findViewById(ViewIds.textview_expression);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textview_expression");
        textView.setText(text);
        break;
      }
      case 1: {
        String text = (String)value;
        // Null or empty text is skipped, so the note summary keeps its previous text instead of
        // being cleared.
        if (!TextUtils.isEmpty(text))
        {
          textView = (TextView)((AddRecordActivity)owner).findViewById(ViewIds.textview_note_summary);
          Intrinsics.checkExpressionValueIsNotNull(textView, "textview_note_summary");
          textView.setText(text);
        }
        break;
      }
      default:
        throw null;
    }
  }
}
