package com.bririnix.direct.messaging;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.service.session.UserSession;

/**
 * The session's note of the visual message, and its thread, that the user reports from the
 * message's options; set just before the bug report screen opens.
 */
public final class ReportPayload {
    public DirectThread threadSummary;
    public DirectMessage message;

    public static synchronized ReportPayload getInstance(UserSession session) {
        ReportPayload payload = (ReportPayload) session.components.get(ReportPayload.class);
        if (payload == null) {
            payload = new ReportPayload();
            session.components.put(ReportPayload.class, payload);
        }
        return payload;
    }
}
