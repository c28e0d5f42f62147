/*
 * Scroll listener that hides the collapsing toolbar title while the app bar is expanded and shows
 * it once the bar is fully collapsed. The title text and a boolean flag live in Kotlin Ref boxes
 * shared with the code that created the listener, so both sides see the same saved title and
 * state.
 */
package app.screenshot;

import android.text.TextUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CollapsingTitleListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarLayout appBarLayout;
    public final Ref.BooleanRef expandedFlag;
    public final CollapsingToolbarLayout titleLayout;
    public final Ref.ObjectRef titleRef;

    public CollapsingTitleListener(final AppBarLayout appBarLayout, final CollapsingToolbarLayout titleLayout, final Ref.ObjectRef titleRef, final Ref.BooleanRef expandedFlag) {
        this.appBarLayout = appBarLayout;
        this.titleLayout = titleLayout;
        this.titleRef = titleRef;
        this.expandedFlag = expandedFlag;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        AppBarLayout appBar = this.appBarLayout;
        Intrinsics.checkExpressionValueIsNotNull(appBar, "appBarLayout");
        boolean collapsed;
        // Full collapse is when the offset cancels the scroll range, for example range 300 and
        // offset -300; any smaller collapse takes the other branch.
        if (appBar.getTotalScrollRange() + verticalOffset == 0) {
            if (!TextUtils.isEmpty((CharSequence)this.titleRef.element)) {
                CollapsingToolbarLayout toolbarLayout = this.titleLayout;
                Intrinsics.checkExpressionValueIsNotNull(toolbarLayout, "collapsingToolbal");
                // Only a title blanked to a single space is restored, so a title set elsewhere in
                // the meantime is left alone.
                if (Intrinsics.areEqual(" ", toolbarLayout.getTitle())) {
                    toolbarLayout = this.titleLayout;
                    Intrinsics.checkExpressionValueIsNotNull(toolbarLayout, "collapsingToolbal");
                    toolbarLayout.setTitle((CharSequence)this.titleRef.element);
                }
            }

            collapsed = true;
            Ref.BooleanRef flag = this.expandedFlag;
            flag.element = collapsed;
        } else if (this.expandedFlag.element) {
            Ref.ObjectRef savedTitle = this.titleRef;
            CollapsingToolbarLayout toolbarLayout = this.titleLayout;
            Intrinsics.checkExpressionValueIsNotNull(toolbarLayout, "collapsingToolbal");
            savedTitle.element = toolbarLayout.getTitle();
            if (this.titleRef.element == null) {
                // A null title becomes an empty string, which the collapsed branch then treats as
                // nothing to restore.
                this.titleRef.element = "";
            }

            toolbarLayout = this.titleLayout;
            Intrinsics.checkExpressionValueIsNotNull(toolbarLayout, "collapsingToolbal");
            toolbarLayout.setTitle(" ");
            collapsed = false;
            this.expandedFlag.element = collapsed;
        }

    }
}
