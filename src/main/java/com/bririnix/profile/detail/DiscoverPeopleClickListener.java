/*
 * Opens the discover-people screen from the navbar. All its inputs come from the controller's
 * SuggestionsController: the fragment for logging and navigation, the activity for the title
 * string, and its two id lists. The recommendedUserIds list is the same one whose size sets the
 * navbar badge.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.profile.analytics2.FollowStatus;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.user.findpeople.model.ExplorePeopleType;

final class DiscoverPeopleClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    DiscoverPeopleClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 189959741);
        SuggestionsController suggestionsController = this.controller.suggestions;
        // The tap is logged with the session's user id before the fragment is pushed.
        ProfileAnalytics.logMediaAttributionEvent(suggestionsController.fragment, "tap_discover_people", null, FollowStatus.SELF, suggestionsController.session.userId);
        BackStackRequest backStackRequest = new BackStackRequest(suggestionsController.fragment.getFragmentManager());
        // Both id lists are passed on as they are; recommendedUserIds can be null, which the badge
        // code in the controller checks for.
        backStackRequest.fragment = ExploreHost.instance.getFragmentFactory().createDiscoverPeopleFragment("profile", suggestionsController.activity.getString(R.string.discover_people), ExplorePeopleType.DiscoverPeople.value, suggestionsController.recommendedUserIds, suggestionsController.suggestedUserIds);
        backStackRequest.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 102549171, traceId);
    }
}
