/*
 * Builds one "simple_action_click" analytics event for a clicked action and hands it to the shared
 * forwarding logger instance.
 */
package com.bririnix.feed.simpleaction;

import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.ui.visibility.ModeState;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

final class ActionAnalytics {
    static void logClick(AnalyticsSession session, ActionItem item, ModeState modeState) {
        // Records the action's id, action string and tracking token, plus the mode state's numeric
        // id under "m_ix". Each field is added before the event is passed to the logger below.
        AnalyticsEvent event = AnalyticsEvent.create("simple_action_click", session)
                                         .addString("sa_id", item.id)
                                         .addString("sa_action", item.action)
                                         .addInt("m_ix", modeState.id)
                                         .addString("tracking_token", item.trackingToken);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
