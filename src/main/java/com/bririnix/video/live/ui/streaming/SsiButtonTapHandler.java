/*
 * Turns a tap on a button into a "ssi_button_tap" analytics event. The controller builds the event
 * and the event logger sends it, then the tapped view is hidden.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.ui.widget.touch.TapHandler;

import java.util.HashMap;
import java.util.Map;

/** A tap on the SSI button logs it with the server's extras and hides the button. */
final class SsiButtonTapHandler extends TapHandler {
    final BroadcasterCommentsController controller;
    final HashMap<String, String> extras;

    SsiButtonTapHandler(BroadcasterCommentsController controller, HashMap<String, String> extras) {
        this.controller = controller;
        this.extras = extras;
    }

    @Override
    public boolean onTap(View view) {
        AnalyticsEvent event = controller.newEvent("ssi_button_tap");
        // Each extra is copied as a string field in HashMap iteration order, which is not fixed.
        // An empty map logs the event with no extra fields.
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            event.addString(entry.getKey(), entry.getValue());
        }
        controller.eventLogger.logEvent(event);
        // The view passed to the tap is the one hidden, so a GONE button no longer receives taps.
        view.setVisibility(View.GONE);
        // Returning true marks the tap as handled.
        return true;
    }
}
