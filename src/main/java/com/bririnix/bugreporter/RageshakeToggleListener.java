/*
 * Turns the bug reporter controller on or off to match each RageshakeStateEvent it receives; the
 * cast assumes it is registered only for that event type.
 */
package com.bririnix.bugreporter;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class RageshakeToggleListener implements EventSubscriber {
    final BugReporterController manager;

    RageshakeToggleListener(BugReporterController bugReporterController) {
        this.manager = bugReporterController;
    }

    @Override
    public final void onEvent(Event event) {
        if (((RageshakeStateEvent) event).enabled) {
            this.manager.enable();
        } else {
            this.manager.disable();
        }
    }
}
