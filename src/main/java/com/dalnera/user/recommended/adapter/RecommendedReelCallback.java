package com.dalnera.user.recommended.adapter;

/**
 * What a tap on a recommended user's reel ring does for the row bound at position: the list's
 * logger (its host) opens the reel of the row's user from the row.
 */
final class RecommendedReelCallback {
    final RecommendedUserLogger logger;
    final int position;
    final RecommendedUserViewHolder holder;

    RecommendedReelCallback(RecommendedUserLogger logger, int position, RecommendedUserViewHolder holder) {
        this.logger = logger;
        this.position = position;
        this.holder = holder;
    }

    /** Opens the row's reel; a row without a reel ring has none. */
    final void onReelTapped() {
        if (this.holder.reelId != null) {
            this.logger.bindViewHolder(this.holder.reelId, this.holder);
        }
    }
}
