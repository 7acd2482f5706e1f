package com.dalnera.analytics.background;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.appstate.background.AppStateListener;

/**
 * Logs the app's moves between foreground and background for the logged-in user, and sends the
 * events kept so far when the app goes to the background, since the process may be ended there.
 */
public class BackgroundAnalyticsListener implements AppStateListener {
    @Override
    public void onAppForegrounded() {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("app_foregrounded", (String) null));
    }

    @Override
    public void onAppBackgrounded() {
        AnalyticsLogger logger = AnalyticsLogger.getInstance();
        logger.log(AnalyticsEvent.obtain("app_backgrounded", (String) null));
        logger.flush();
    }
}
