/*
 * Analytics events for the top accounts screen, all tied to the event flow named "top_accounts".
 * logTopAccounts starts that flow, and buildEvent creates an event whose parent is the flow's
 * current event.
 */
package com.bririnix.flow;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.eventflow.EventFlow;

public enum TopAccountsEvent {
    TOP_ACCOUNTS_ENTER("top_accounts_enter"),
    TOP_ACCOUNTS_CANCEL("top_accounts_cancel"),
    TOP_ACCOUNTS_SUBMIT("top_accounts_submit"),
    TOP_ACCOUNTS_SUBMIT_ERROR("top_accounts_submit_error");
    
    private final String eventName;

    private TopAccountsEvent(String eventName) {
        this.eventName = eventName;
    }

    public final AnalyticsEvent buildEvent() {
        // The flow is looked up by name on every call; the enum holds no reference to it.
        EventFlow flow = EventFlow.forName("top_accounts");
        return flow.attach(AnalyticsEvent.create(this.eventName, flow.event));
    }

    public static void logTopAccounts() {
        EventFlow.forName("top_accounts").start();
    }
}
