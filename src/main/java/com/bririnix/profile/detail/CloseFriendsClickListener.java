/*
 * Opens the audience list from the own-profile nav button. It picks the suggestions section when
 * the user has pending requests and the badge flag is on, and the members section otherwise. It
 * also records the tap in a preference when the navbar badge flag is set.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.user.account.User;

final class CloseFriendsClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    CloseFriendsClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -524599127);
        User user = this.controller.presenter.getUser();
        // The null check must come first: with a null user the whole test is false and members is
        // used. The test matches the one that decides whether the close-friends badge shows, so a
        // visible badge leads to suggestions.
        AudienceSection audienceSection = user != null && user.hasPendingRequests() && AccessExperiments.closeFriendsProfileBadgeEnabled.get().booleanValue()
                ? AudienceSection.SUGGESTIONS : AudienceSection.MEMBERS;
        ProfilePresenter profilePresenter = this.controller.presenter;
        // apply writes the preference without blocking the click; the flag is recorded only while
        // favoritesNavbarBadgeEnabled is on.
        if (AccessExperiments.favoritesNavbarBadgeEnabled.get().booleanValue()) {
            AnalyticsPrefs.getInstance(profilePresenter.userSession).prefs.edit().putBoolean("has_tapped_on_favorites_profile_navbar_icon", true).apply();
        }
        profilePresenter.audienceHelper.open(AudienceEntryPoint.SELF_PROFILE_NAV_BUTTON, audienceSection);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2033238698, traceId);
    }
}
