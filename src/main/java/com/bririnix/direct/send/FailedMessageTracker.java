package com.bririnix.direct.send;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.service.session.UserSession;

/**
 * The session's note of the message whose send failed and that the user reports a problem with;
 * null when the reported message had not failed.
 */
public final class FailedMessageTracker {
    public DirectMessage message;

    public static synchronized FailedMessageTracker getInstance(UserSession session) {
        FailedMessageTracker tracker = (FailedMessageTracker) session.components.get(FailedMessageTracker.class);
        if (tracker == null) {
            tracker = new FailedMessageTracker();
            session.components.put(FailedMessageTracker.class, tracker);
        }
        return tracker;
    }
}
