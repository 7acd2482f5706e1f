package com.bririnix.direct.notifications;

public interface DirectNotificationFilter {
    /**
     * Receives a thread id. Returning false from any registered filter suppresses in-app
     * notifications for that thread.
     */
    boolean shouldSkip(String str);
}
