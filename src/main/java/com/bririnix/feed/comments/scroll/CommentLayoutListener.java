/*
 * Watches layout changes of the list that CommentScrollListener registers it on. When the top or
 * bottom edge moves, it passes the owner's handler and scrollCheck task on; changes to only the
 * left or right edge are ignored.
 */
package com.bririnix.feed.comments.scroll;

import android.view.View;

final class CommentLayoutListener implements View.OnLayoutChangeListener {
    final CommentScrollListener owner;

    CommentLayoutListener(CommentScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Re-check visible comments when the list's vertical bounds change.
        if (top != oldTop || bottom != oldBottom) {
            com.facebook.tools.dextr.runtime.a.e.a(this.owner.handler, this.owner.scrollCheck, 1151803966);
        }
    }
}
