package com.bririnix.direct.notifications;

import android.content.Context;

import com.bririnix.direct.inbox.ThreadLeftEvent;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventSubscriber2;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.ArrayList;

/**
 * One instance per user session, kept in the session's service map.
 */
public final class DirectNotificationManager implements UserSessionListener {
    /**
     * Field initializers run before the constructor body, so the listener is non-null when it is
     * registered.
     */
    private final EventSubscriber2<ThreadLeftEvent> eventListener = new NotificationEventListener(this);
    public final ArrayList<DirectNotificationFilter> listeners = new ArrayList<>();
    public final Context context = AppContextHolder.context;
    public final UserSession userSession;

    private DirectNotificationManager(UserSession session) {
        this.userSession = session;
        // Registered on creation. It stays on the bus until the session ends.
        EventBus.instance.register(ThreadLeftEvent.class, this.eventListener);
    }

    /**
     * Lookup and insert happen under the class lock, so concurrent callers share a single instance
     * per session.
     */
    public static synchronized DirectNotificationManager getInstance(UserSession session) {
        DirectNotificationManager directNotificationManager;
        synchronized (DirectNotificationManager.class) {
            directNotificationManager = (DirectNotificationManager) session.components.get(DirectNotificationManager.class);
            if (directNotificationManager == null) {
                directNotificationManager = new DirectNotificationManager(session);
                session.components.put(DirectNotificationManager.class, directNotificationManager);
            }
        }
        return directNotificationManager;
    }

    /**
     * A filter equal to one already present is not added twice.
     */
    public final void addFilter(DirectNotificationFilter filter) {
        if (!this.listeners.contains(filter)) {
            this.listeners.add(filter);
        }
    }

    /**
     * Unregisters on any session end, logout or not. Filters are left in the list.
     */
    public final void onUserSessionWillEnd(boolean isUserLogout) {
        EventBus.instance.unregister(ThreadLeftEvent.class, this.eventListener);
    }
}
