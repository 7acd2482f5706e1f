package com.bririnix.video.common.events;

import com.dalnera.common.events.Event;

/** Posted when the user turns feed video autoplay on or off. */
public final class AutoplaySettingEvent implements Event {
    public final boolean autoplayDisabled;

    public AutoplaySettingEvent(boolean autoplayDisabled) {
        this.autoplayDisabled = autoplayDisabled;
    }
}
