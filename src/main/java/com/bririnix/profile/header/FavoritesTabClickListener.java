/*
 * Switches the profile list to the favorites grid on tap and records the switch; tapping while
 * that grid is already showing does nothing. On the viewer's own profile, it marks the favorites
 * tab as seen in per-user analytics prefs. On anyone else's profile, it schedules a signed POST to
 * that user's mark_besties_media_seen endpoint.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.MarkBestiesSeenCallback;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.tab.ProfileFeedType;
import com.dalnera.analytics.navigation.tab.TabNavigationLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.util.ActiveUserCheck;

final class FavoritesTabClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    FavoritesTabClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1956011010);
        ProfilePresenter profilePresenter = this.presenter;
        if (profilePresenter.adapter.feedType != ProfileFeedType.FAVORITES_MEDIA_GRID) {
            TabNavigationLogger.setPendingTab(profilePresenter.activity, "favorites");
            TabNavigationLogger.logTabChange(profilePresenter.fragment);
            // The flag is written only while it is still false, so repeated taps cause no further
            // pref writes.
            if (ActiveUserCheck.isSelf(profilePresenter.userSession, profilePresenter.adapter.user) && !AnalyticsPrefs.getInstance(profilePresenter.userSession).prefs.getBoolean("has_seen_self_favorites_tab", false)) {
                AnalyticsPrefs.getInstance(profilePresenter.userSession).prefs.edit().putBoolean("has_seen_self_favorites_tab", true).apply();
            }
            ProfileAnalytics.logMediaAttributionEvent(profilePresenter.fragment, "tap_favorites", null, ProfilePresenter.getFollowSource(profilePresenter), ProfilePresenter.getUserId(profilePresenter));
            profilePresenter.adapter.setTab(ProfileFeedType.FAVORITES_MEDIA_GRID);
            // Only other users' profiles send the seen request; the viewer's own profile never
            // does.
            if (!ActiveUserCheck.isSelf(profilePresenter.userSession, profilePresenter.adapter.user)) {
                UserSession userSession = profilePresenter.userSession;
                // Example: a profile user id of 123 gives the path
                // feed/user/123/mark_besties_media_seen/.
                String path = StringUtils.formatString("feed/user/%s/mark_besties_media_seen/", new Object[]{profilePresenter.adapter.user.id});
                ApiRequest apiRequest = new ApiRequest<>(userSession);
                apiRequest.method = HttpMethod.POST;
                apiRequest.path = path;
                apiRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
                apiRequest.signed = true;
                ApiRequest request = apiRequest.build();
                BaseListFragment fragment = profilePresenter.fragment;
                // The callback is attached after build() and before schedule(), so it is in place
                // when the fragment runs the request; it receives the presenter.
                request.callback = new MarkBestiesSeenCallback(profilePresenter);
                fragment.schedule(request);
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1321236018, traceToken);
    }
}
