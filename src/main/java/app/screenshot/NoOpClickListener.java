/*
 * Holds one shared click listener that ignores every click, created once in the static
 * initializer.
 */
package app.screenshot;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

  public static final NoOpClickListener INSTANCE;

  @Override public final void onClick(View v) {
  }

  static {
    NoOpClickListener listener = new NoOpClickListener();
    INSTANCE = listener;
  }
}
