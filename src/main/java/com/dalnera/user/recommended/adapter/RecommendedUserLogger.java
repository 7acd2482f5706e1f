/*
 * Reports what happens to recommended-user rows. Impressions, follow taps, dismissals and profile
 * taps are logged to the analytics session, and dismissals and the first impression also schedule
 * requests on a background executor. Impressions count once per user id while the logger is
 * started. Stop pauses counting and forgets seen ids, so after start the same users log again. A
 * profile tap also pushes a profile fragment on the fragment manager given at construction.
 */
package com.dalnera.user.recommended.adapter;

import android.support.v4.app.FragmentManager;

import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.DismissUserRequests;
import com.dalnera.user.recommended.FeedEventType;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.RecommendedUsersChangedEvent;
import com.dalnera.user.recommended.RecommendedUsersRequests;

import java.util.HashSet;
import java.util.Set;

public class RecommendedUserLogger
{
    public final FragmentManager fragmentManager;
    private final AnalyticsSession analyticsLogger;
    /**
     * This flag is set by the first logged impression and never cleared. The changed event and
     * impression request therefore go out once per logger, even across stop and start.
     */
    private boolean sentFirstImpression;
    /**
     * The flag starts false, so impressions log from construction onward without a call to start.
     */
    private boolean stopped;
    private final UserSession userSession;
    /**
     * Holds the user ids already logged since the last clear; add returning false marks a repeat.
     */
    private final Set<String> seenUserIds;
    
    public RecommendedUserLogger(final UserSession userSession, final AnalyticsSession analyticsLogger, final FragmentManager fragmentManager) {
        this.seenUserIds = new HashSet<String>();
        this.userSession = userSession;
        this.analyticsLogger = analyticsLogger;
        this.fragmentManager = fragmentManager;
    }
    
    public void bindViewHolder(final String id, final RecommendedUserViewHolder recommendedUserViewHolder) {
    }
    
    /**
     * Only the seen ids are cleared; sentFirstImpression stays set.
     */
    public void clearImpressions() {
        this.seenUserIds.clear();
    }

    /** The list is on screen again: impressions are logged from now on. */
    public void start() {
        this.stopped = false;
    }

    /** The screen's lifecycle names for start and stop. */
    public void onResume() {
        start();
    }

    public void onPause() {
        stop();
    }

    /** The list left the screen: no impressions until start, and each user counts anew then. */
    public void stop() {
        this.stopped = true;
        clearImpressions();
    }
    
    public void logFollowTap(final RecommendedUser recommendedUser, final int position) {
        FeedEventType.FOLLOW_TAP.log(this.analyticsLogger, recommendedUser.getId(), recommendedUser.trackingId, null, position, "fullscreen", false);
    }
    
    public void onDismissTapped(final RecommendedUser recommendedUser, final int position) {
        AnalyticsPoster.schedule(DismissUserRequests.create(this.userSession, recommendedUser.user.id, recommendedUser.trackingId), BackgroundExecutors.get());
        FeedEventType.DISMISS.log(this.analyticsLogger, recommendedUser.getId(), recommendedUser.trackingId, null, position, "fullscreen", false);
    }
    
    public void onUserImpression(final RecommendedUser recommendedUser, final int position) {
        // Set.add returns false for an id already present, so a second bind of the same user logs
        // nothing. While stopped, short-circuiting skips the add, so ids seen then are not
        // recorded.
        if (!this.stopped && this.seenUserIds.add(recommendedUser.user.id)) {
            FeedEventType.IMPRESSION.log(this.analyticsLogger, recommendedUser.getId(), recommendedUser.trackingId, null, position, "fullscreen", false);
            if (!this.sentFirstImpression) {
                EventBus.instance.post(new RecommendedUsersChangedEvent());
                AnalyticsPoster.schedule(RecommendedUsersRequests.createImpressionRequest(this.userSession), BackgroundExecutors.get());
                this.sentFirstImpression = true;
            }
        }
    }
    
    public void onUserTapped(final RecommendedUser recommendedUser, final int position) {
        FeedEventType.USER_TAP.log(this.analyticsLogger, recommendedUser.getId(), recommendedUser.trackingId, null, position, "fullscreen", false);
        // The profile fragment is pushed with the default transition on the manager given at
        // construction.
        final BackStackRequest backStackRequest = new BackStackRequest(this.fragmentManager);
        backStackRequest.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, recommendedUser.user.id);
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
    
    public void reset() {
    }
}
