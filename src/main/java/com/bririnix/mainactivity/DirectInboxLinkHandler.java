/*
 * Logs an inbox deep-link analytics event, then routes to the feed tab with priority 1 and a
 * push-notification referrer.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.bririnix.navigation.MainTab;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.service.session.UserSession;

final class DirectInboxLinkHandler implements UriHandler {

    final MainController navigator;

    DirectInboxLinkHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void handleUri(UserSession session, Uri uri, LinkParams params) {
        // The event is logged on every call, before any of the params are set.
        AnalyticsEvent event = AnalyticsEvent.create("direct_enter_inbox_deep_link", null);
        ForwardingAnalyticsLogger.getInstance().log(event);

        params.tab = MainTab.FEED;
        params.priority = 1.0F;
        params.referrer = "direct_push_notification";
    }

}
