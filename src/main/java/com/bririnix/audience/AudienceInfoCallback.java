package com.bririnix.audience;

import com.bririnix.userinfo.IconDrawables;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

/**
 * Keeps the size of the user's close friends list from the start-up info request, so that
 * {@link AudienceController#hasMembers()} can answer without asking the server again.
 */
public final class AudienceInfoCallback extends ApiCallback<IconDrawables> {
    private final UserSession userSession;

    public AudienceInfoCallback(UserSession userSession) {
        this.userSession = userSession;
    }

    @Override
    public final void onSuccess(IconDrawables response) {
        AudienceController.fetched = true;
        AnalyticsPrefs.getInstance(this.userSession).prefs.edit()
                .putInt(AudienceController.MEMBER_COUNT_KEY, response.closeFriendsCount).apply();
    }
}
