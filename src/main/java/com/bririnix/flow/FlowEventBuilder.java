package com.bririnix.flow;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.r.a.q;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.eventflow.EventFlow;
import com.dalnera.common.logging.LoggingDefinitions;
import com.dalnera.common.flowlog.FlowLoggerProvider;

/**
 * Each event goes to two places: the analytics logger and the registration flow logger, which gets
 * the tag plus any extras.
 */
public final class FlowEventBuilder {
    private String flowAlias = null;
    private String eventTag;
    public AnalyticsEvent event;
    // Stays null without a signup method; values then go to a throwaway instance.
    private q extras;

    public FlowEventBuilder(String str, String str2, SignupStep signupStep, SignupMethod signupMethod) {
        // Gives "<step tag>:<str2>", or "NULL:<str2>" when there is no step; locale-safe
        // formatting keeps the text the same on every device locale.
        this.eventTag = StringFormatUtil.formatStrLocaleSafe("%s:%s", signupStep != null ? signupStep.tag : "NULL", str2);
        EventFlow flow = SignupAnalytics.getFlow();
        // The event joins the current signup flow before the step and flow fields are added.
        AnalyticsEvent analyticsEvent = flow.attach(AnalyticsEvent.create(str, flow.event));
        if (signupStep != null) {
            analyticsEvent.putString("step", signupStep.name);
        }
        if (signupMethod != null) {
            analyticsEvent.putString("flow", signupMethod.name);
        }
        this.event = analyticsEvent;
        // The alias and extras are set only when a method is given, and send() chooses the
        // with-data call only then.
        if (signupMethod != null) {
            this.flowAlias = signupMethod.alias;
            this.extras = new q().a("flow", signupMethod.alias);
        }
    }

    /**
     * Writes to both the analytics event and the extras.
     */
    public final FlowEventBuilder putInt(String str, int i) {
        this.event.putInt(str, i);
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(str, i);
        return this;
    }

    public final FlowEventBuilder putString(String str, String str2) {
        this.event.putString(str, str2);
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(str, str2);
        return this;
    }

    public final FlowEventBuilder putBoolean(String str, boolean z) {
        this.event.putBoolean(str, z);
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(str, z);
        return this;
    }

    public final void send() {
        AnalyticsEvent analyticsEvent = this.event;
        AnalyticsLogger.getInstance().log(analyticsEvent);
        String str = this.eventTag;
        // Without a signup method, the flow logger gets only the tag.
        if (this.extras == null) {
            FlowLoggerProvider.getInstance().logger.logPoint(LoggingDefinitions.REGISTRATION, str);
            return;
        }
        String alias = this.flowAlias;
        q qVar = this.extras;
        FlowLoggerProvider.getInstance().logger.logPointWithData(LoggingDefinitions.REGISTRATION, str, alias, qVar);
    }

    public final FlowEventBuilder put(String str, String str2) {
        return putString(str, str2);
    }

    public final FlowEventBuilder addExtra(String str, String str2) {
        return putExtra(str, str2);
    }

    public final FlowEventBuilder addStringExtra(String str, String str2) {
        return putExtra(str, str2);
    }

    public final void log() {
        send();
    }

    /** The same result, logged on an event made by AnalyticsEvent.createEvent (ContinueAsCallback). */
    public static void logResult(AnalyticsRecord event, String error, String origin, String socialContext) {
        if (error != null) {
            event.putExtra("error", error);
        }
        event.putExtra("success", error == null);
        event.putExtra("origin", origin);
        event.putExtra("social_context", socialContext);
        event.send();
    }

    public static void logResult(FlowEventBuilder flowEventBuilder, String str, String str2, String str3) {
        if (str != null) {
            flowEventBuilder.putExtra("error", str);
        }
        // Success is true exactly when no error string is passed.
        boolean z = str == null;
        q qVar = flowEventBuilder.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a("success", z);
        flowEventBuilder.putExtra("origin", str2);
        flowEventBuilder.putExtra("social_context", str3);
        flowEventBuilder.send();
    }

    /**
     * Goes only to the extras, never to the analytics event.
     */
    public final FlowEventBuilder putExtra(String str, String str2) {
        q qVar = this.extras;
        if (qVar == null) {
            qVar = new q();
        }
        qVar.a(str, str2);
        return this;
    }
}
