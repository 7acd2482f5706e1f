/*
 * Turns the suggested-accounts carousel callbacks into logged feed events and their actions. Every
 * callback logs through FeedEventLogger with the card's position and the user's pk, and reads the
 * view name or tracking info from the shared FeedController. A card tap also opens a profile
 * through the fragment manager, and a follow tap also follows through the session's FollowManager.
 */
package com.bririnix.feed.followsuggest;

import android.support.v4.app.FragmentManager;

import com.bririnix.feed.events.FeedEventLogger;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.recommendation.FeedController;
import com.bririnix.feed.suggested.SuggestedFeedListener;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.share.facebook.FacebookShareManager;
import com.dalnera.user.follow.FollowManager;
import com.dalnera.user.recommended.FeedEventType;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * The main feed's handler of its "accounts you may follow" carousel: logs each card shown, tapped,
 * followed or dismissed under the unit's view; a tapped card opens the profile, a follow tap
 * follows through the session's FollowManager, and the connect card links Facebook through the
 * screen's share manager.
 */
public final class FollowSuggestionDelegate extends SuggestedFeedListener {
    private final UserSession userSession;
    private final AnalyticsSession analyticsSession;
    private final FragmentManager fragmentManager;
    private final FeedController feedController;

    public FollowSuggestionDelegate(UserSession userSession, AnalyticsSession analyticsSession,
                                    FragmentManager fragmentManager, FeedController feedController,
                                    final FacebookShareManager shareManager) {
        this.userSession = userSession;
        this.analyticsSession = analyticsSession;
        this.fragmentManager = fragmentManager;
        this.feedController = feedController;
        // The share manager is kept only inside this handler, which passes each connect request to
        // its login with the same permission and entry point.
        this.facebookConnectHandler = new ConnectHandler() {
            @Override
            public void connect(FacebookPermission permission, FacebookEntryPoint entryPoint) {
                shareManager.login(permission, entryPoint);
            }
        };
    }

    @Override
    public void onUserShown(String unitId, int position, RecommendedUser user) {
        // A shown card only logs an impression, and this event carries the controller's tracking
        // info where the other events carry its view name.
        FeedEventLogger.log(FeedEventType.IMPRESSION, FeedItemType.SUGGESTED_USERS.ordinal(), position,
                user.user.pk, user.trackingId, this.analyticsSession, this.feedController.trackingInfo, user.isNew);
    }

    @Override
    public void onUserClicked(String unitId, int position, RecommendedUser user) {
        FeedEventLogger.log(FeedEventType.USER_TAP, FeedItemType.SUGGESTED_USERS.ordinal(), position,
                user.user.pk, user.trackingId, this.analyticsSession, this.feedController.viewName, user.isNew);
        // After the tap is logged, a profile fragment for the user's pk is pushed on the back
        // stack with the default transition.
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, user.user.pk);
        request.commit(BackStackTransition.DEFAULT);
    }

    @Override
    public void onFollowClicked(String unitId, int position, RecommendedUser user) {
        // The follow gets a tracker only when the analytics session is itself an AnalyticsTracker;
        // otherwise it gets null.
        AnalyticsTracker tracker = this.analyticsSession instanceof AnalyticsTracker
                ? (AnalyticsTracker) this.analyticsSession : null;
        FollowManager.getInstance(this.userSession).followUser(user.user, this.feedController.viewName,
                user.trackingId, tracker, null);
        // This is logged after followUser returns, so it sends the user's followStatus as it
        // stands then, or null when there is none.
        FeedEventLogger.log(FeedEventType.FOLLOW_TAP, FeedItemType.SUGGESTED_USERS.ordinal(), position,
                user.user.pk, this.analyticsSession, this.feedController.viewName,
                user.user.followStatus != null ? user.user.followStatus.toString() : null);
    }

    @Override
    public void onUserDismissed(FeedItemType type, String unitId, int position, RecommendedUser user) {
        // The logged item type is the one the caller passes, not the fixed SUGGESTED_USERS type
        // that the other events use.
        FeedEventLogger.log(FeedEventType.DISMISS, type.ordinal(), position, user.user.pk, user.trackingId,
                this.analyticsSession, this.feedController.viewName, user.isNew);
    }
}
