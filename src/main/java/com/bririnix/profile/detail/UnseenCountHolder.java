/*
 * Holds the last unseen-notification count and last-seen timestamp as a session component keyed by
 * this class; its session-end callback does nothing.
 */
package com.bririnix.profile.detail;

import com.dalnera.service.session.UserSessionListener;

public class UnseenCountHolder implements UserSessionListener {

    // fields
    Integer unseenCount;
    Integer lastSeenTimestamp;

    // constructor
    public UnseenCountHolder(final Integer unseenCount, final Integer lastSeenTime) {
        this.unseenCount = unseenCount;
        this.lastSeenTimestamp = lastSeenTime;
        return;
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
        return;
    }
}
