package com.bririnix.background;

import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.appstate.background.AppStateListener;

/**
 * Uploads the analytics events logged so far each time the app goes to the background, since the
 * process may be ended there.
 */
public final class BackgroundListener implements AppStateListener {
    private static final BackgroundListener INSTANCE = new BackgroundListener();

    private BackgroundListener() {
    }

    public static BackgroundListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAppBackgrounded() {
        AnalyticsLogger.getInstance().flush();
    }

    @Override
    public void onAppForegrounded() {
    }
}
