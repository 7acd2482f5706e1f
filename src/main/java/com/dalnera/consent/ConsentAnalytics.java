/*
 * Builds consent-flow analytics events and sends them through ForwardingAnalyticsLogger. Every
 * event starts in createEvent, which names it after the ConsentAnalyticsEvent's string and tags it
 * with a session id made once per object from a random UUID. The three log methods then add
 * different fields: logAction adds the user action, user state and flow step, logStage adds the
 * user state and step, and logEntryPoint adds the display type and user state. Callers reach a
 * shared object through getInstance.
 */
package com.dalnera.consent;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.UUID;

public final class ConsentAnalytics {
    static ConsentAnalytics instance;
    private ConsentDisplayType entryPoint;
    public UserState userState;
    private String sessionId;

    public ConsentAnalytics(ConsentDisplayType entryPoint, UserState userState) {
        this.entryPoint = entryPoint;
        this.userState = userState;
        this.sessionId = UUID.randomUUID().toString();
    }

    /**
     * When no instance has been set, each call returns a new object with UNKNOWN entry point and
     * user state and its own random session id.
     */
    public static ConsentAnalytics getInstance() {
        if (instance == null) {
            return new ConsentAnalytics(ConsentDisplayType.UNKNOWN, UserState.UNKNOWN);
        }
        return instance;
    }

    final AnalyticsEvent createEvent(ConsentAnalyticsEvent consentAnalyticsEvent, AnalyticsSession analyticsSession) {
        AnalyticsEvent event = AnalyticsEvent.create(consentAnalyticsEvent.toString(), analyticsSession);
        event.put("session_id", this.sessionId);
        return event;
    }

    public final void logAction(ConsentAnalyticsEvent consentAnalyticsEvent, UserAction userAction, AnalyticsSession analyticsSession, ConsentBaseFragment consentBaseFragment) {
        AnalyticsEvent createEvent = createEvent(consentAnalyticsEvent, analyticsSession);
        createEvent.put("action", userAction.toString());
        createEvent.put("user_state", this.userState.toString());
        // The stage is the fragment's ConsentFlowStep label, for example "parental_approval" when
        // ParentalApprovalFragment is passed.
        createEvent.put("stage", consentBaseFragment.getFlowStep().toString());
        ForwardingAnalyticsLogger.getInstance().log(createEvent);
    }

    public final void logStage(ConsentAnalyticsEvent consentAnalyticsEvent, AnalyticsSession analyticsSession, ConsentBaseFragment consentBaseFragment) {
        AnalyticsEvent createEvent = createEvent(consentAnalyticsEvent, analyticsSession);
        createEvent.put("user_state", this.userState.toString());
        createEvent.put("stage", consentBaseFragment.getFlowStep().toString());
        ForwardingAnalyticsLogger.getInstance().log(createEvent);
    }

    public final void logEntryPoint(ConsentAnalyticsEvent consentAnalyticsEvent, AnalyticsSession analyticsSession) {
        AnalyticsEvent createEvent = createEvent(consentAnalyticsEvent, analyticsSession);
        createEvent.put("entry_point", this.entryPoint.toString());
        createEvent.put("user_state", this.userState.toString());
        ForwardingAnalyticsLogger.getInstance().log(createEvent);
    }
}
