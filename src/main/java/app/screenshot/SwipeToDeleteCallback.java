/*
 * Lets the user swipe a record row toward the start edge to delete it. getMovementFlags allows
 * that swipe on every row but the first. onSwiped drops the bill from the adapter, launches a
 * SwipeDeleteCoroutine on the IO dispatcher in the owner's scope, and shows a snackbar whose undo
 * action gets the position, the bill and the DAO. onChildDraw paints an accent background and a
 * delete icon behind the sliding row, and the owner must have a context and an activity whenever
 * these methods run, or they throw.
 */
package app.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.material.snackbar.Snackbar;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;

import app.bills.Bill;
import app.bills.BillDao;
import app.ui.adapter.RecordListAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

  public final RecordContract owner;
  public final Paint backgroundPaint;
  public final Bitmap deleteIcon;

  /**
   * Renders the delete drawable once into a bitmap at its intrinsic size and builds the accent
   * paint, so neither is rebuilt on each draw frame.
   */
  public SwipeToDeleteCallback(RecordContract owner, int flags, int directions) {
    super(flags, directions);
    this.owner = owner;

    Context context = owner.getContext();
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
    Drawable deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_forever_dark);
    if (deleteIcon == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Bitmap bitmap = Bitmap.createBitmap(deleteIcon.getIntrinsicWidth(),
        deleteIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    deleteIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    deleteIcon.draw(canvas);

    Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
    this.deleteIcon = bitmap;

    backgroundPaint = new Paint();
    Context paintContext = owner.getContext();
    if (paintContext == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    backgroundPaint.setColor(ContextCompat.getColor(paintContext, R.color.colorAccent));
  }

  /**
   * Swiping is on for the helper as a whole; which rows may swipe, and in which direction, is
   * decided per row in getMovementFlags.
   */
  @Override public boolean isItemViewSwipeEnabled() {
    return true;
  }

  /**
   * Returning false here is paired with the zero drag flag in getMovementFlags, so rows can never be reordered.
   */
  @Override public boolean isLongPressDragEnabled() {
    return false;
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      RecyclerView.ViewHolder target) {
    if (recyclerView == null) {
      Intrinsics.checkNotNullParameter(null, "recyclerView");
      throw null;
    }
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "viewHolder");
      throw null;
    }
    if (target == null) {
      Intrinsics.checkNotNullParameter(null, "target");
      throw null;
    }
    return false;
  }

  @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    if (recyclerView == null) {
      Intrinsics.checkNotNullParameter(null, "recyclerView");
      throw null;
    }
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "viewHolder");
      throw null;
    }
    int dragFlag, swipeFlag;
    // Disable drag action; the first row cannot be swiped
    dragFlag = 0;
    // Row 0 gets no swipe flag, which keeps its position - 1 index in onSwiped from reaching -1.
    swipeFlag = viewHolder.getAdapterPosition() == 0 ? 0 : ItemTouchHelper.START;
    // Example: a row at adapter position 3 gets START as its swipe flag and no drag flag, while
    // position 0 gets 0 for both and cannot move at all.
    return makeMovementFlags(dragFlag, swipeFlag);
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "viewHolder");
      throw null;
    }
    int position = viewHolder.getAdapterPosition();
    RecordListAdapter adapter = RecordContract.getAdapter(owner);
    // Adapter position 0 is not a record, so records sit one index lower
    Bill bill = adapter.items.remove(position - 1);
    // Notifies with the adapter position, not the list index: swiping adapter position 3 removed
    // items[2] above, and row 3 is the one that disappears.
    adapter.notifyItemRemoved(position);

    Context context = owner.getContext();
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
    BillDao billDao = BillsDatabase.Companion.getInstance(context).billDao();
    // The list removal and the notify happen first on the calling thread; the database work is
    // handed to SwipeDeleteCoroutine on the IO dispatcher in the owner's coroutine scope, along
    // with the removed bill and the DAO.
    BuildersKt.launch(RecordContract.getScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SwipeDeleteCoroutine(billDao, bill, null));

    int msgContent = 1;
    Activity activity = owner.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
    Resources resources = activity.getResources();
    // The quantity and the format argument are both 1, since one swipe removes exactly one record.
    String string = resources.getQuantityString(R.plurals.snackbar_delete_record_item, msgContent, Integer.valueOf(1));
    Snackbar snackbar = Snackbar.make(RecordContract.getRootView(owner), string, Snackbar.LENGTH_LONG);
    // The undo listener receives the adapter position, the removed bill and the same DAO that was
    // passed to the coroutine.
    snackbar.setAction(R.string.undo, new SwipeUndoListener(this, position, bill, billDao));
    snackbar.show();
  }

  @Override public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    if (c == null) {
      Intrinsics.checkNotNullParameter(null, "c");
      throw null;
    }
    if (recyclerView == null) {
      Intrinsics.checkNotNullParameter(null, "recyclerView");
      throw null;
    }
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "viewHolder");
      throw null;
    }
    View itemView = viewHolder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "viewHolder.itemView");
    // Only a negative dX, the row sliding left, is painted; the rectangle runs from the row's
    // right edge back by the distance swiped so far.
    if (dX < 0) {
      c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(),
        itemView.getBottom(), backgroundPaint);

      Bitmap icon = this.deleteIcon;
      float x = (float) itemView.getRight() - this.deleteIcon.getWidth();
      Context context = owner.getContext();
      if (context == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      Resources res = context.getResources();
      x -= res.getDimensionPixelSize(R.dimen.record_item_delete_icon_padding_end);
      // Centres the icon vertically with integer division: top 100, bottom 260 and a 48-pixel icon
      // give y = 100 + (160 - 48) / 2 = 156.
      float y = (float) itemView.getTop()
        + (itemView.getBottom() - itemView.getTop() - this.deleteIcon.getHeight()) / 2;
      c.drawBitmap(icon, x, y, backgroundPaint);
    }
    // Leaves the actual movement of the row by dX and dY to ItemTouchHelper's default UI util,
    // which is what makes the row follow the finger.
    getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
  }
}
