/*
 * Forwards follow-button changes to the logger with the suggestion and the row position captured
 * when the listener was made.
 */
package com.dalnera.user.recommended.adapter;

import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.follow.FollowButtonListener;
import com.dalnera.user.recommended.RecommendedUser;

/**
 * The follow button of a recommended-user row: logs the follow tap with the row's position.
 */
final class RecommendedUserFollowListener implements FollowButtonListener {
    final RecommendedUserLogger logger;
    final RecommendedUser user;
    final int position;

    RecommendedUserFollowListener(RecommendedUserLogger recommendedUserLogger, RecommendedUser recommendedUser, int position) {
        this.logger = recommendedUserLogger;
        this.user = recommendedUser;
        this.position = position;
    }

    /**
     * Runs once the button reports a new follow status; the response itself is not read.
     */
    @Override
    public final void onFollowStatusChanged(FollowStatusResponse response) {
        this.logger.logFollowTap(this.user, this.position);
    }
}
