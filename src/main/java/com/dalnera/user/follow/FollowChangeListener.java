package com.dalnera.user.follow;

/**
 * Told by {@link FollowController}'s follow sheet after it has changed a user's follow status, so
 * the list that opened it can redraw.
 */
public interface FollowChangeListener {
    void refresh();
}
