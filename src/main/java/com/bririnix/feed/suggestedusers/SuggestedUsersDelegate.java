package com.bririnix.feed.suggestedusers;

import android.support.v4.app.FragmentManager;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.businesses.SuggestedBusinessesDelegate;
import com.bririnix.feed.model.SuggestedBusinessesItem;
import com.bririnix.feed.recommendation.FeedController;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * The main feed's handler of its suggested businesses unit: a tapped business opens its profile,
 * "See all" opens the list of suggested accounts. Both taps are logged under the unit's view.
 */
public final class SuggestedUsersDelegate implements SuggestedBusinessesDelegate {
    private final UserSession userSession;
    private final AnalyticsSession analyticsSession;
    private final FragmentManager fragmentManager;
    private final FeedController feedController;

    public SuggestedUsersDelegate(UserSession userSession, AnalyticsSession analyticsSession,
                                  FragmentManager fragmentManager, FeedController feedController) {
        this.userSession = userSession;
        this.analyticsSession = analyticsSession;
        this.fragmentManager = fragmentManager;
        this.feedController = feedController;
    }

    @Override
    public void onBusinessClicked(User business) {
        AnalyticsEvent.obtain("suggested_business_tapped", this.analyticsSession)
                .addString("target_id", business.pk)
                .addString("view", this.feedController.viewName)
                .log();
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, business.pk);
        request.commit(BackStackTransition.DEFAULT);
    }

    @Override
    public void onSeeAllBusinesses(SuggestedBusinessesItem item) {
        AnalyticsEvent.obtain("suggested_businesses_see_all_tapped", this.analyticsSession)
                .addString("unit_id", item.id)
                .addString("view", this.feedController.viewName)
                .log();
        BackStackRequest request = new BackStackRequest(this.fragmentManager);
        request.fragment = ExploreHost.instance.getChannel().newExplorePeopleFragmentDefault(
                this.feedController.viewName, null);
        request.commit(BackStackTransition.DEFAULT);
    }
}
