/*
 * Zero-rating fallback for an original-media row that replays a tap on the bound item, so
 * onItemClicked advances or completes the reveal sequence.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.feed.ui.header.ZeroRatingFallbackAction;

final class RevealCallback implements ZeroRatingFallbackAction {
    final OriginalMediaViewHolder holder;
    final ThreadMessageItem message;

    RevealCallback(OriginalMediaViewHolder originalMediaViewHolder, ThreadMessageItem threadMessageItem) {
        this.holder = originalMediaViewHolder;
        this.message = threadMessageItem;
    }

    @Override
    public final void onFallback() {
        this.holder.onItemClicked(this.message);
    }
}
