/*
 * Forwards a click on the hide icon to the logger, passing the suggestion and the row position
 * captured when the listener was made.
 */
package com.dalnera.user.recommended.adapter;

import android.view.View;

import com.dalnera.user.recommended.RecommendedUser;

/**
 * The hide icon of a recommended-user row: dismisses the suggestion at once.
 */
final class HideUserClickListener implements View.OnClickListener {
    final RecommendedUserLogger logger;
    final RecommendedUser user;
    /**
     * Fixed at construction; a row bound at a new position needs a new listener.
     */
    final int position;

    HideUserClickListener(RecommendedUserLogger recommendedUserLogger, RecommendedUser recommendedUser, int position) {
        this.logger = recommendedUserLogger;
        this.user = recommendedUser;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.logger.onDismissTapped(this.user, this.position);
    }
}
