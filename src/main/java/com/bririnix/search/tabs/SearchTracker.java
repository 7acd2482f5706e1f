/*
 * Opens a tapped search result (a place, a hashtag or a user profile) by pushing a fragment onto
 * the back stack, with a SearchLogEvent attached so the navigation's analytics event carries
 * search and selection details. All three openers follow one shape: take the module name from the
 * analytics session, stamp the time, build a BackStackRequest with its own back-stack name,
 * fragment and entity type, then commit with the standard transition. Each open records a
 * monotonic timestamp, which isStale later reads and clears.
 */
package com.bririnix.search.tabs;

import android.os.SystemClock;
import android.support.v4.app.FragmentManager;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.search.session.SearchSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Place;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class SearchTracker {
    /**
     * Null until a result is opened, and null again after each isStale call; holds
     * SystemClock.elapsedRealtime millis, which keep counting through sleep and ignore wall-clock
     * changes.
     */
    private Long lastSearchTime = null;
    /**
     * Shared with every SearchLogEvent this tracker creates, which read its ids when decorating.
     */
    final SearchSession searchLogger;

    public SearchTracker(SearchSession searchLogger) {
        this.searchLogger = searchLogger;
    }

    /**
     * Back-stack name "search_location", entity type "place"; only place.location.id reaches the
     * location fragment, so place.venue must be non-null.
     */
    public final void startLocationSearch(FragmentManager activity, Place place, String entityId, String searchId, int position, boolean showMap, AnalyticsSession analyticsSession) {
        String moduleName = analyticsSession.getModuleName();
        this.lastSearchTime = Long.valueOf(SystemClock.elapsedRealtime());
        BackStackRequest request = new BackStackRequest(activity);
        request.backStackName = "search_location";
        // Dereferences place.location, so both place and its location must be non-null; the null
        // argument goes straight to the location fragment factory.
        request.fragment = ExploreHost.instance.getChannel().createLocationFragment(place.location.id, showMap, null);
        request.analyticsSession = analyticsSession;
        request.eventDecorator = new SearchLogEvent(this, searchId, entityId, moduleName, "place", position);
        request.commit(BackStackTransition.STANDARD);
    }

    public final void startHashtagSearch(FragmentManager activity, Hashtag hashtag, String entityId, String searchId, int position, AnalyticsSession analyticsSession) {
        String moduleName = analyticsSession.getModuleName();
        this.lastSearchTime = Long.valueOf(SystemClock.elapsedRealtime());
        BackStackRequest request = new BackStackRequest(activity);
        request.backStackName = "search_hashtag";
        request.fragment = ExploreHost.instance.getChannel().createHashtagFragment(hashtag);
        request.analyticsSession = analyticsSession;
        request.eventDecorator = new SearchLogEvent(this, searchId, entityId, moduleName, "hashtag", position);
        request.commit(BackStackTransition.STANDARD);
    }

    public final void startUserSearch(UserSession userSession, FragmentManager activity, User user, String entityId, String searchId, int position, AnalyticsSession analyticsSession) {
        String moduleName = analyticsSession.getModuleName();
        this.lastSearchTime = Long.valueOf(SystemClock.elapsedRealtime());
        // The profile fragment is built from the user's pk plus the search id and session, not
        // from the whole User object.
        ProfileIntentBuilder builder = ProfileNavigation.instance.newProfileIntentBuilder().setUserSession(userSession).setUserId(user.pk).setSearchId(searchId);
        BaseListFragment fragment = ProfileNavigation.instance.createProfileFragment(builder);
        BackStackRequest request = new BackStackRequest(activity);
        request.backStackName = "search_user";
        request.fragment = fragment;
        request.analyticsSession = analyticsSession;
        request.eventDecorator = new SearchLogEvent(this, searchId, entityId, moduleName, "user", position);
        request.commit(BackStackTransition.STANDARD);
    }

    // True when no result was opened or the last one was opened over five minutes ago; clears the timestamp.
    public final boolean isStale() {
        // Boundary example: opened at 1,000,000 ms and checked at 1,300,000 gives 300,000, which
        // is not greater than the limit, so fresh; checked at 1,300,001 it is stale.
        boolean stale = this.lastSearchTime == null || SystemClock.elapsedRealtime() - this.lastSearchTime.longValue() > 300000;
        // Cleared whatever the result, so a second call without a new open always reports stale.
        this.lastSearchTime = null;
        return stale;
    }

    /** startUserSearch under the name the people tab calls. */
    public final void openProfile(UserSession userSession, FragmentManager activity, User user, String entityId, String searchId, int position, AnalyticsSession analyticsSession) {
        startUserSearch(userSession, activity, user, entityId, searchId, position, analyticsSession);
    }
}
