package com.bririnix.manager;

import com.dalnera.service.session.UserSession;

/**
 * The session's story ad manager: one per session, kept among the session's components, with the
 * switches the story ad screens set on it (enabled, and the experiment's flag).
 */
public final class AdManager {
    public boolean enabled;
    public Boolean experimentEnabled;

    private AdManager() {
    }

    public static AdManager forSession(UserSession session) {
        synchronized (session.components) {
            AdManager manager = (AdManager) session.components.get(AdManager.class);
            if (manager == null) {
                manager = new AdManager();
                session.components.put(AdManager.class, manager);
            }
            return manager;
        }
    }
}
