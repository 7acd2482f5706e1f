/*
 * Builds one registration analytics event and mirrors it to the flow logger. The constructor
 * attaches a new event to the signup event flow and, when a signup method is given, starts a
 * flow-logger data map holding its alias. The put methods write to both the event and that map,
 * while the putExtra family writes only to the map. send logs the event, then records a
 * registration point, adding the alias and map only when the map exists.
 */
package com.bririnix.flow;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.r.a.q;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.eventflow.EventFlow;
import com.dalnera.common.logging.LoggingDefinitions;
import com.dalnera.common.flowlog.FlowLoggerProvider;

public final class FlowEventBuilder {
    /**
     * Set only together with extras, so send sees both or neither.
     */
    private String flowAlias = null;
    private String eventTag;
    /**
     * Public and mutable: replacing it before send changes which event gets logged.
     */
    public AnalyticsEvent event;
    // Stays null without a signup method; values then go to a throwaway instance.
    private q extras;

    public FlowEventBuilder(String eventName, String tagName, SignupStep signupStep, SignupMethod signupMethod) {
        // Gives "<step tag>:<tagName>", or "NULL:<tagName>" when there is no step; locale-safe
        // formatting keeps the text the same on every device locale.
        this.eventTag = StringFormatUtil.formatStrLocaleSafe("%s:%s", signupStep != null ? signupStep.tag : "NULL", tagName);
        EventFlow flow = SignupAnalytics.getFlow();
        // The new event takes the flow's current event as its parent.
        AnalyticsEvent analyticsEvent = flow.attach(AnalyticsEvent.create(eventName, flow.event));
        if (signupStep != null) {
            analyticsEvent.putString("step", signupStep.name);
        }
        if (signupMethod != null) {
            analyticsEvent.putString("flow", signupMethod.name);
        }
        this.event = analyticsEvent;
        if (signupMethod != null) {
            this.flowAlias = signupMethod.alias;
            // The event gets the method's name but the map gets its alias, so FACEBOOK logs
            // "facebook" in one and "fb" in the other.
            this.extras = new q().a("flow", signupMethod.alias);
        }
    }

    /**
     * Writes to both logs and returns this for chaining, as putString and putBoolean do.
     */
    public final FlowEventBuilder putInt(String key, int value) {
        this.event.putInt(key, value);
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(key, value);
        return this;
    }

    public final FlowEventBuilder putString(String key, String value) {
        this.event.putString(key, value);
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(key, value);
        return this;
    }

    public final FlowEventBuilder putBoolean(String key, boolean value) {
        this.event.putBoolean(key, value);
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(key, value);
        return this;
    }

    /**
     * Each call logs the event and the flow point again.
     */
    public final void send() {
        AnalyticsEvent analyticsEvent = this.event;
        AnalyticsLogger.getInstance().log(analyticsEvent);
        String tag = this.eventTag;
        // Without a signup method only the tag reaches the flow logger.
        if (this.extras == null) {
            FlowLoggerProvider.getInstance().logger.logPoint(LoggingDefinitions.REGISTRATION, tag);
            return;
        }
        String alias = this.flowAlias;
        q qVar = this.extras;
        FlowLoggerProvider.getInstance().logger.logPointWithData(LoggingDefinitions.REGISTRATION, tag, alias, qVar);
    }

    public final FlowEventBuilder put(String key, String value) {
        return putString(key, value);
    }

    /**
     * Unlike put, this never touches the analytics event.
     */
    public final FlowEventBuilder addExtra(String key, String value) {
        return putExtra(key, value);
    }

    public final FlowEventBuilder addStringExtra(String key, String value) {
        return putExtra(key, value);
    }

    public final void log() {
        send();
    }

    /** The same result, logged on an event made by AnalyticsEvent.createEvent (ContinueAsCallback). */
    public static void logResult(AnalyticsRecord event, String error, String origin, String socialContext) {
        // Error is added only when present, and success is its absence: "timeout" gives success
        // false, and null gives true.
        if (error != null) {
            event.putExtra("error", error);
        }
        event.putExtra("success", error == null);
        event.putExtra("origin", origin);
        event.putExtra("social_context", socialContext);
        event.send();
    }

    /**
     * All four values go only to the flow-logger map, not to the analytics event.
     */
    public static void logResult(FlowEventBuilder flowEventBuilder, String error, String origin, String socialContext) {
        if (error != null) {
            flowEventBuilder.putExtra("error", error);
        }
        boolean success = error == null;
        // Success is a boolean, which putExtra doesn't take, so the map is written directly.
        q qVar = flowEventBuilder.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a("success", success);
        flowEventBuilder.putExtra("origin", origin);
        flowEventBuilder.putExtra("social_context", socialContext);
        flowEventBuilder.send();
    }

    public final FlowEventBuilder putExtra(String key, String value) {
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(key, value);
        return this;
    }
}
