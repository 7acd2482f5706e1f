/*
 * Widens a holder's touch target by installing a TouchDelegate on its parent, using the holder's
 * shared hitRect for the bounds.
 */
package com.bririnix.reels.viewer;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.ViewGroup;

// Grows the touch target's hit rect vertically to at least the given size.
final class TouchAreaRunnable implements Runnable {
    final int size;
    final ReelItemViewHolder viewHolder;

    TouchAreaRunnable(ReelItemViewHolder reelItemViewHolder, int size) {
        this.viewHolder = reelItemViewHolder;
        this.size = size;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.viewHolder.touchTarget != null) {
            // The parent must be a ViewGroup. The delegate set on it replaces any delegate it
            // already had.
            ViewGroup viewGroup = (ViewGroup) this.viewHolder.touchTarget.getParent();
            // getHitRect reads the laid-out bounds in the parent's coordinates, so this only gives
            // real bounds after layout.
            this.viewHolder.touchTarget.getHitRect(this.viewHolder.hitRect);
            // Extra height is never negative. With size 88 and a hit rect 40 tall, max is 48, and
            // 24 is added above and 24 below to reach 88. A target already taller than size gets 0
            // and keeps its bounds.
            int max = Math.max(this.size - this.viewHolder.hitRect.height(), 0);
            this.viewHolder.hitRect.top -= max / 2;
            Rect rect = this.viewHolder.hitRect;
            rect.bottom = max / 2 + rect.bottom;
            viewGroup.setTouchDelegate(new TouchDelegate(this.viewHolder.hitRect, this.viewHolder.touchTarget));
        }
    }
}
