/*
 * Shifts the live badge down by a quarter of its own height the first time it is about to draw,
 * and then stops listening.
 */
package com.bririnix.reels.ui.tray;

import android.view.ViewTreeObserver;

final class BadgeOffsetListener implements ViewTreeObserver.OnPreDrawListener {
    final ReelAvatarHolder holder;

    BadgeOffsetListener(ReelAvatarHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw() {
        this.holder.liveBadgeView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Integer division happens before the cast, so a badge 50 px tall moves down 12 px, not
        // 12.5.
        this.holder.liveBadgeView.setTranslationY((float) (this.holder.liveBadgeView.getHeight() / 4));
        // Returning false cancels this drawing pass, so the badge is drawn only on the next pass,
        // after the offset is applied.
        return false;
    }
}
