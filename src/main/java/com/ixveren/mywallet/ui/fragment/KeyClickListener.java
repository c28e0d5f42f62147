/*
 * Click handler for calculator keyboard keys that forwards each click, together with the clicked
 * view, to CalculatorKeyboardFragment.dispatchKeyPress. Kind takes sixteen values, from 0 to 15,
 * and every one runs the same two steps. Kind therefore does not change what happens, and keys can
 * be told apart only by the view passed on.
 */
package com.ixveren.mywallet.ui.fragment;

import android.view.View;

import com.ixveren.mywallet.ui.fragment.CalculatorKeyboardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class KeyClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  /**
   * The owner must be a CalculatorKeyboardFragment, since every case casts it. A wrong type is not
   * caught here; it fails with ClassCastException on the first click.
   */
  public KeyClickListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View it)
  {
    switch (kind) {
      // Kinds 0 and 1 share one block by fall-through, while kinds 2 to 15 repeat the same body in
      // separate blocks.
      case 0:
      case 1: {
        // A null view fails this check, so dispatchKeyPress is never called with null from this
        // listener.
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        // The fragment is passed to a static method, and kind is not passed along, so only the
        // view distinguishes one key from another.
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 2: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 3: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 4: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 5: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 6: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 7: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 8: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 9: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 10: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 11: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 12: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 13: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 14: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      case 15: {
        Intrinsics.checkExpressionValueIsNotNull(it, "view");
        CalculatorKeyboardFragment.dispatchKeyPress(((CalculatorKeyboardFragment)owner), it);
        break;
      }
      default:
        // Any kind outside 0 to 15 throws NullPointerException, which is what throw null does.
        throw null;
    }
  }
}
