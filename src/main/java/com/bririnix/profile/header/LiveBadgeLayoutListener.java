/*
 * Moves the live badge down by a quarter of its own height on its first pre-draw, then detaches
 * itself.
 */
package com.bririnix.profile.header;

import android.view.ViewTreeObserver;

final class LiveBadgeLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final DoubleAvatarViewHolder holder;

    LiveBadgeLayoutListener(DoubleAvatarViewHolder doubleAvatarViewHolder) {
        holder = doubleAvatarViewHolder;
    }

    @Override
    public final boolean onPreDraw() {
        holder.liveBadge.getViewTreeObserver().removeOnPreDrawListener(this);
        holder.liveBadge.setTranslationY(holder.liveBadge.getHeight() / 4);
        // Android cancels the current draw pass when this returns false, so the frame is drawn
        // again with the offset. Integer division truncates: a 42 px badge moves 10 px.
        return false;
    }
}
