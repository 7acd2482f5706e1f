package com.bririnix.newsfeed.ads;

import android.support.v4.app.FragmentManager;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;

/**
 * Logs the taps and impressions of the recommended users that the "You" tab lists below its
 * stories, under the tab's module; a tap on a user opens the profile over the news tab.
 */
final class YouRecommendedUsersAdapter extends RecommendedUserLogger {
    YouRecommendedUsersAdapter(NewsfeedYouFragment fragment, UserSession session, AnalyticsSession analyticsSession, FragmentManager fragmentManager) {
        super(session, analyticsSession, fragmentManager);
    }
}
