package com.bririnix.direct.messaging;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.service.session.UserSession;

/**
 * The session's note of which expiring message, in which thread, the user is reporting a problem
 * with from the thread screen; set just before the bug report screen opens.
 */
public final class DirectReportHelper {
    public DirectThread thread;
    public DirectMessage message;

    public static synchronized DirectReportHelper getInstance(UserSession session) {
        DirectReportHelper helper = (DirectReportHelper) session.components.get(DirectReportHelper.class);
        if (helper == null) {
            helper = new DirectReportHelper();
            session.components.put(DirectReportHelper.class, helper);
        }
        return helper;
    }
}
