/*
 * Forwards each new log event to the debug bar by calling the bar's processNewLogEvent method
 * reflectively, with the event as the argument.
 */
package com.bririnix.mainactivity.navbadge;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.debug.log.DLog$NewLogEvent;

final class DebugBarEventListener implements EventReceiver {

    final DebugBarController controller;

    DebugBarEventListener(DebugBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DLog$NewLogEvent logEvent = (DLog$NewLogEvent) event;
        // Any exception is caught here. That includes the NullPointerException raised when an
        // event arrives before DebugBarLoader has set the method and the view.
        try {
            controller.processNewLogEventMethod.invoke(controller.debugBarView, logEvent);
        } catch (Exception e) {
            com.facebook.c.a.a.b(DebugBarController.TAG, "Error processing DebugBar message", e);
        }
    }
}
