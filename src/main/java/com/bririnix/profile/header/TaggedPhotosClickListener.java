/*
 * Switches the profile list to the photos-of-you grid on tap, recording the tab change and a
 * tap_tagged_photos event. Tapping while that grid is showing does nothing.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.tab.ProfileFeedType;
import com.dalnera.analytics.navigation.tab.TabNavigationLogger;

final class TaggedPhotosClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    TaggedPhotosClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -979873798);
        ProfilePresenter profilePresenter = this.presenter;
        // Read before the tab switch and reused for the event, so the logged id is the one from
        // before setTab runs.
        String userId = profilePresenter.adapter.user.id;
        if (profilePresenter.adapter.feedType != ProfileFeedType.PHOTOS_OF_YOU_MEDIA_GRID) {
            TabNavigationLogger.setPendingTab(profilePresenter.activity, "photos_of_you");
            TabNavigationLogger.logTabChange(profilePresenter.fragment);
            // Here the tab is switched before the event is logged, the reverse of the favorites
            // listener's order.
            profilePresenter.adapter.setTab(ProfileFeedType.PHOTOS_OF_YOU_MEDIA_GRID);
            ProfileAnalytics.logMediaAttributionEvent(profilePresenter.fragment, "tap_tagged_photos", null, ProfilePresenter.getFollowSource(profilePresenter), userId);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -502030051, traceToken);
    }
}
