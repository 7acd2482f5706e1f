package com.bririnix.canvas.action;

import android.app.Activity;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.navigation.CanvasLinkOpener;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.model.element.ElementItem;
import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * Runs the actions of a tapped canvas element: the first action that leads somewhere is opened
 * through the canvas link opener, tagged with the entry point and the ids of the element.
 */
public final class ActionLauncher {
    private ActionLauncher() {
    }

    /** Whether an action was run. */
    public static boolean launch(Activity activity, UserSession userSession, List<ElementItem> actions,
            String entryPoint, String itemId, String sectionId, FeedItem mediaModel, TranslateAnimator canvas,
            String trackingToken, String canvasId, AnalyticsSession analyticsModule, String sessionId) {
        if (actions == null) {
            return false;
        }
        for (ElementItem action : actions) {
            if (action != null && action.getDestination() != null) {
                return CanvasLinkOpener.open(activity, userSession, action.getDestination(), itemId, action.id,
                        sectionId, analyticsModule, canvas, trackingToken, canvasId,
                        sessionId != null ? sessionId : canvas.sessionId, entryPoint);
            }
        }
        return false;
    }
}
