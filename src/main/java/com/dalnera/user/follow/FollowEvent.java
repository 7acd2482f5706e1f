package com.dalnera.user.follow;

import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;

import java.util.Map;

/**
 * The analytics events of a follow-all list outside sign-up: the button tap and the confirmation
 * dialog's impression, confirm and cancel.
 */
public enum FollowEvent {
    BUTTON_TAPPED("follow_all_button_tapped"),
    DIALOG_IMPRESSION("follow_all_dialog_impression"),
    DIALOG_CONFIRMED("follow_all_dialog_confirmed"),
    DIALOG_CANCELLED("follow_all_dialog_cancelled");

    public final String eventName;

    FollowEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Logs the event for the given module (a fragment or analytics session), with the extra
     * parameters if any.
     */
    public void log(Object module, Map<String, Object> params) {
        AnalyticsRecord record = AnalyticsRecord.create(this.eventName, module);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                record.addParam(param.getKey(), param.getValue());
            }
        }
        ForwardingAnalyticsLogger.getInstance().logEvent(record);
    }
}
