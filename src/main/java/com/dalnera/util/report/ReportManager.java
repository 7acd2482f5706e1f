package com.dalnera.util.report;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers, for one logged-in session, which users the viewer has reported, so that their
 * profiles keep showing the reported state until it is dismissed.
 */
public final class ReportManager {
    private static final Map<UserSession, ReportManager> managers = new WeakHashMap<>();

    private final Set<String> reportedUserIds = new HashSet<>();

    public static synchronized ReportManager forSession(UserSession session) {
        ReportManager manager = managers.get(session);
        if (manager == null) {
            manager = new ReportManager();
            managers.put(session, manager);
        }
        return manager;
    }

    /** Marks the user as reported, or clears the mark when the report is dismissed. */
    public synchronized void setReported(User user, boolean reported) {
        if (reported) {
            this.reportedUserIds.add(user.pk);
        } else {
            this.reportedUserIds.remove(user.pk);
        }
    }
}
