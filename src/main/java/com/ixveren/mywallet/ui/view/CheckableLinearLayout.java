/*
 * A LinearLayout that can be checked like a CheckBox. setChecked and toggle update checked and
 * refresh the drawable state. onCreateDrawableState adds state_checked while checked, so selectors
 * keyed on state_checked follow the flag.
 */
package com.ixveren.mywallet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableLinearLayout extends LinearLayout implements Checkable {

    public final int[] checkedStateSet = {android.R.attr.state_checked};
    public boolean checked;

    /**
     * Each shorter constructor delegates to the four-argument one, with null attrs and zero style
     * values where missing.
     */
    public CheckableLinearLayout(Context context) {
        this(checkContext(context), null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        this(checkContext(context), attrs, 0, 0);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(checkContext(context), attrs, defStyleAttr, 0);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(checkContext(context), attrs, defStyleAttr, defStyleRes);
    }

    // Null check that has to run before the delegated constructor call
    private static Context checkContext(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        return context;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshing only on a real change avoids rebuilding drawable state when the same value is
        // set again.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to add state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        Intrinsics.checkExpressionValueIsNotNull(drawableState, "super.onCreateDrawableState(extraSpace + 1)");
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }
}
