/*
 * Event that names a thread and whether it is labeled; ThreadLabelCallback posts it when a label
 * request fails.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.events.Event;
import com.dalnera.model.direct.DirectThreadKey;

public class ThreadLabelChangedEvent implements Event {
    public final boolean labeled;
    public final DirectThreadKey threadKey;

    public ThreadLabelChangedEvent(DirectThreadKey threadKey, boolean labeled) {
        this.threadKey = threadKey;
        this.labeled = labeled;
    }
}
