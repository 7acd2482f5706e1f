package com.bririnix.launcherbadges;

import android.content.Context;
import android.content.Intent;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.prefs.user.UserPreferences;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The count on the app's launcher icon for a logged-in user: the direct inbox's unread count.
 * updateRunnable reads the count and hands it to the launcher with the badge broadcast that
 * launchers listen for; it runs when the user's session starts and when a direct push arrives.
 */
public final class LauncherBadgeManager {
    static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private static final Map<String, LauncherBadgeManager> instances = new HashMap<String, LauncherBadgeManager>();

    private final UserSession session;
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    private LauncherBadgeManager(UserSession session) {
        this.session = session;
    }

    public static synchronized LauncherBadgeManager getInstance(UserSession session) {
        LauncherBadgeManager manager = instances.get(session.userId);
        if (manager == null) {
            manager = new LauncherBadgeManager(session);
            instances.put(session.userId, manager);
        }
        return manager;
    }

    /** Sets the badge for a session that has just started. */
    public static void init(UserSession session) {
        getInstance(session).update();
    }

    int getCount() {
        return UserPreferences.get(session.userId, "USER_PREFERENCES").getInt("direct_inbox_badge_count", 0);
    }

    void update() {
        Context context = AppContextHolder.context;
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", getCount());
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        context.sendBroadcast(intent);
    }

    private static String getLauncherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null || launch.getComponent() == null ? null : launch.getComponent().getClassName();
    }
}
