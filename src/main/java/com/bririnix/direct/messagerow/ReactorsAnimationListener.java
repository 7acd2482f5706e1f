/*
 * Runs when the reactor row has finished fading out. If the viewer has no avatar in the row, it
 * inserts a hidden one at the front and folds any overflow into the extra-count view. It then
 * schedules the reveal runnable on the layout.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.animation.AnimationEndListener;
import com.dalnera.user.account.User;

public final class ReactorsAnimationListener implements AnimationEndListener {
    final LinearLayout layout;
    final Runnable runnable;
    final User user;
    final boolean shouldDelay;

    public ReactorsAnimationListener(
            LinearLayout layout,
            Runnable runnable,
            User user,
            boolean shouldDelay
    ) {
        this.layout = layout;
        this.runnable = runnable;
        this.user = user;
        this.shouldDelay = shouldDelay;
    }

    @Override
    public final void onAnimationEnd() {
        // Drops any still-pending post of the same runnable, so repeated animation ends schedule
        // the reveal only once.
        this.layout.removeCallbacks(this.runnable);
        if (ReactorsLayoutHelper.findReactorView(this.layout, this.user) == null) {
            User user = this.user;
            LinearLayout layout = this.layout;
            View reactorView = ReactorsLayoutHelper.createReactorView(layout, user);
            reactorView.setVisibility(View.INVISIBLE);
            layout.addView(reactorView, 0);
            int count = layout.getChildCount();
            TextView extraCountView = ReactorsLayoutHelper.findExtraCountView(layout);
            if (extraCountView != null) {
                // Total likers is the stored extra count plus the children minus one, for the
                // count view itself. For example, a new avatar, two avatars and "+3" give 3 + 4 -
                // 1 = 6.
                count = ((Integer) extraCountView.getTag(R.id.direct_num_extra_reactors)).intValue() + count - 1;
            }
            // More than three children are trimmed to two, and the rest go into the count; in the
            // example 6 - 2 shows "+4".
            if (layout.getChildCount() > 3) {
                while (layout.getChildCount() > 2) {
                    layout.removeViewAt(layout.getChildCount() - 1);
                }
                ReactorsLayoutHelper.setExtraReactorsCount(layout, count - layout.getChildCount());
            }
        }
        // Waits 1000 ms when shouldDelay is set, which ReactionsBarData does when the row shows no
        // bar of its own, and 100 ms otherwise.
        this.layout.postDelayed(this.runnable, this.shouldDelay ? 1000L : 100L);
    }
}
