package com.bririnix.notifications.push;

import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each push that comes to the handler of its kind ("default" takes the kinds no handler is
 * registered for), after posting it and a PushNotificationEvent on the EventBus.
 */
public class PushClient {
    private static final Map<String, PushNotificationHandler> handlers = new ConcurrentHashMap<>();

    protected PushClient() {
    }

    public static void register(String type, PushNotificationHandler handler) {
        handlers.put(type, handler);
    }

    public static PushNotificationHandler getHandler(String type) {
        PushNotificationHandler handler = type == null ? null : handlers.get(type);
        return handler != null ? handler : handlers.get("default");
    }

    /**
     * A silent push only updates what the handler keeps; any other is handled, prefetched when the
     * handler asks for it, and shown when the handler lets it show. Returns whether it should show.
     */
    public static boolean onPushReceived(PushNotification notification) {
        PushNotificationHandler handler = getHandler(notification.type);
        UserSession session = notification.userId == null ? null : UserSessionManager.instance.getSession(notification.userId);
        String collapseKey = handler == null ? null : handler.getCollapseKey(notification);
        EventBus.instance.post(notification);
        EventBus.instance.post(new PushNotificationEvent(notification.type, collapseKey, notification.userId));
        if (handler == null) {
            return false;
        }
        if (notification.silent) {
            handler.handleSilentNotification(notification, collapseKey, session);
            return false;
        }
        handler.handleNotification(notification, session, false);
        if (handler.shouldPrefetch(notification, session, collapseKey)) {
            handler.prefetch(session, collapseKey);
        }
        return handler.shouldShowNotification(notification, collapseKey, session);
    }
}
