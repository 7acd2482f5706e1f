/*
 * Recomputes the bug reporter flags on each user session event, which BugReporterConfig registers
 * it for; the event itself is not read.
 */
package com.bririnix.bugreporter;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class UserSessionListener implements EventSubscriber {
    public UserSessionListener() {
    }

    @Override
    public final void onEvent(Event event) {
        BugReporterConfig.refresh();
    }
}
