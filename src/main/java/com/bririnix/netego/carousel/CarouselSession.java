/*
 * Holds the collaborators one carousel row shares with its suggestion adapter: fragment manager,
 * follow and feed controllers, user session and analytics. It also keeps the set of suggestion
 * keys already logged as impressions. NetegoCarouselAdapter assigns it as the adapter's tracker
 * and clears the impression set whenever it builds a new suggestion adapter.
 */
package com.bririnix.netego.carousel;

import android.support.v4.app.FragmentManager;

import com.bririnix.feed.recommendation.FeedController;
import com.bririnix.feed.events.FeedEventLogger;
import com.bririnix.hashtag.follow.FollowController;
import com.bririnix.hashtag.follow.FollowResultListener;
import com.bririnix.suggestion.model.SuggestionItem;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.FeedEventType;

import java.util.HashSet;
import java.util.Set;

public final class CarouselSession {
    public final FragmentManager fragmentManager;
    public final FollowResultListener hashtagListener;
    public final FollowController hashtagSource;
    public final Set<String> impressionIds;
    public final FeedController feedSource;
    public final UserSession userSession;
    public final AnalyticsSession analytics;

    public CarouselSession(FragmentManager fragmentManager, FollowController followController, FeedController feedController, UserSession userSession, AnalyticsSession analyticsSession) {
        // The listener is built before the other fields are assigned and keeps a reference back to
        // this session.
        this.hashtagListener = new NoOpHashtagListener(this);
        this.fragmentManager = fragmentManager;
        this.hashtagSource = followController;
        this.feedSource = feedController;
        this.userSession = userSession;
        this.analytics = analyticsSession;
        this.impressionIds = new HashSet<String>();
    }

    /**
     * Logs at most one impression per suggestion key until impressionIds is cleared; a repeated
     * key returns without logging. The section position is passed to the logger before the item
     * position.
     */
    public static void logImpression(CarouselSession carouselSession, SuggestionItem suggestionItem, String source, int position, int sectionPosition) {
        if (carouselSession.impressionIds.add(suggestionItem.key)) {
            FeedEventLogger.logEvent(FeedEventType.IMPRESSION, sectionPosition, position, source, null, carouselSession.analytics, carouselSession.feedSource.trackingInfo, false);
        }
    }
}
