package com.bririnix.profile.events;

import com.dalnera.common.events.Event;

/**
 * The profile's count of unseen notifications changed; the action bar shows it.
 */
public final class ProfileUpdateEvent implements Event {
    public final int unseenCount;

    public ProfileUpdateEvent(int unseenCount) {
        this.unseenCount = unseenCount;
    }
}
