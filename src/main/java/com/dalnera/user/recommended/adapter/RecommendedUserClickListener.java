/*
 * Forwards a click to the logger's onUserTapped with the suggestion and the row position captured
 * when the listener was made; the clicked view itself is not used.
 */
package com.dalnera.user.recommended.adapter;

import android.view.View;

import com.dalnera.user.recommended.RecommendedUser;

/**
 * A tap on a recommended-user row or its avatar: opens the user's profile.
 */
final class RecommendedUserClickListener implements View.OnClickListener {
    final RecommendedUserLogger logger;
    final RecommendedUser user;
    /**
     * Not updated if the row moves later.
     */
    final int position;

    RecommendedUserClickListener(RecommendedUserLogger recommendedUserLogger, RecommendedUser recommendedUser, int position) {
        this.logger = recommendedUserLogger;
        this.user = recommendedUser;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.logger.onUserTapped(this.user, this.position);
    }
}
