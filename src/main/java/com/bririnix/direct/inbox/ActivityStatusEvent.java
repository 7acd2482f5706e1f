package com.bririnix.direct.inbox;

import com.bririnix.direct.model.ActivityStatus;
import com.dalnera.common.events.Event;
import com.dalnera.model.direct.DirectThreadKey;

/**
 * Posted when someone in a thread starts or stops an activity (typing) that the realtime channel
 * reports.
 */
public final class ActivityStatusEvent implements Event {
    public final DirectThreadKey threadKey;
    public final ActivityStatus status;

    public ActivityStatusEvent(DirectThreadKey threadKey, ActivityStatus status) {
        this.threadKey = threadKey;
        this.status = status;
    }
}
