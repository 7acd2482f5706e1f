package com.bririnix.direct.notifications;

public interface DirectNotificationFilter {
    /**
     * Receives a thread id. Returning false from any registered filter suppresses in-app
     * notifications for that thread.
     */
    boolean shouldSkip(String threadId);

    /** The inverse question: whether the thread's in-app notifications are held back. */
    default boolean shouldSuppressNotification(String threadId) {
        return !shouldSkip(threadId);
    }
}
