package com.dalnera.contacts.sync;

import android.support.v4.app.Fragment;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.service.session.UserSession;

/**
 * Reports the contacts sync screens: handleOpened logs that the user opened it from a screen,
 * with whether sync was already on.
 */
public final class ContactsSyncHelper {
    private ContactsSyncHelper() {
    }

    public static void handleOpened(UserSession session, Fragment source) {
        AnalyticsEvent event = AnalyticsEvent.obtain("contacts_sync_opened", source)
                .addExtra("sync_enabled", ContactsSync.isEnabled(source.getContext(), session));
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }
}
