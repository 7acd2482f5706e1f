/*
 * A Direct message send task whose only difference is the urgent flag fixed at construction, which
 * it returns from isRetrying.
 */
package com.bririnix.direct.send;

import android.content.Context;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

public final class MutationSendTask extends DirectMessageSendTask {
    private final boolean isUrgent;

    public MutationSendTask(AnalyticsSession analyticsSession, Context context, UserSession userSession, DirectThreadKey threadKey, DirectMessage message, boolean urgent) {
        super(analyticsSession, context, userSession, threadKey, message);
        this.isUrgent = urgent;
    }

    @Override
    protected final boolean isRetrying() {
        // Urgent tasks answer true and all others answer false.
        return this.isUrgent;
    }
}
