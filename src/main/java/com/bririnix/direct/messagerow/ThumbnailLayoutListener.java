/*
 * Sizes the double-tap heart once the message content has been laid out, making it a square whose
 * side is the smaller of the content height and the heart drawable's intrinsic height, then shows
 * it.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DirectMessageViewHolder holder;

    ThumbnailLayoutListener(DirectMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // Removes itself first, so the sizing runs only on the first layout pass.
        this.holder.messageContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams layoutParams = this.holder.doubleTapHeart.getLayoutParams();
        // Content 300 px tall with a 180 px drawable gives a 180 by 180 heart.
        layoutParams.width = layoutParams.height = Math.min(this.holder.messageContent.getHeight(), this.holder.doubleTapHeart.getDrawable().getIntrinsicHeight());
        this.holder.doubleTapHeart.setLayoutParams(layoutParams);
        this.holder.doubleTapHeart.setVisibility(View.VISIBLE);
    }
}
