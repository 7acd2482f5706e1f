package com.dalnera.user.recommended.adapter;

import android.view.View;

import com.dalnera.common.ui.widget.touch.DragCallbacks;

/**
 * Hears taps on a recommended user's avatar while it shows a reel ring: a tap opens the reel
 * through the callback of the row's current bind.
 */
final class RecommendedUserDragListener implements DragCallbacks {
    final RecommendedUserViewHolder holder;

    RecommendedUserDragListener(RecommendedUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTap(View view) {
        RecommendedReelCallback callback = this.holder.reelCallback;
        if (callback == null) {
            return false;
        }
        callback.onReelTapped();
        return true;
    }
}
