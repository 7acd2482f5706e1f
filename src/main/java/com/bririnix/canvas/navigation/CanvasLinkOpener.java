package com.bririnix.canvas.navigation;

import android.app.Activity;
import android.text.TextUtils;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.launcher.UriLauncher;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

/**
 * Opens the link of a canvas element (a web page or a deep link, with whatever on the device
 * handles it) and logs the click under the canvas's ids and the way it was reached.
 */
public final class CanvasLinkOpener {
    private CanvasLinkOpener() {
    }

    /** Whether the link was opened; an element without a link opens nothing. */
    public static boolean open(Activity activity, UserSession userSession, String destination, String sectionId,
            String elementId, String itemId, AnalyticsSession analyticsModule, TranslateAnimator canvas,
            String trackingToken, String canvasId, String sessionId, String entryPoint) {
        if (activity == null || TextUtils.isEmpty(destination)) {
            return false;
        }
        AnalyticsEvent.obtain("canvas_link_click", analyticsModule)
                .addString("canvas_id", canvasId)
                .addString("section_id", sectionId)
                .addString("element_id", elementId)
                .addString("item_id", itemId)
                .addString("tracking_token", trackingToken)
                .addString("session_id", sessionId)
                .addString("entry_point", entryPoint)
                .addString("destination", destination)
                .log();
        return UriLauncher.open(activity, destination);
    }
}
