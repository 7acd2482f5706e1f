package com.bririnix.reels.fragment;

import com.bririnix.reels.api.ReelsSettingsResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * Takes the fetched story settings into the settings screen: the viewers counts, and the reply
 * and reshare choices kept in the user's prefs; then the list is built again.
 */
final class ReelSettingsFetchCallback extends ApiCallback<ReelsSettingsResponse> {
    final ReelSettingsFragment fragment;

    ReelSettingsFetchCallback(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ReelsSettingsResponse response) {
        fragment.blockedCount = response.blockedCount;
        fragment.favoritesCount = response.favoritesCount;
        fragment.viewersState = response.blockedCount == 0 && response.favoritesCount == 0 ? ViewersState.EMPTY : ViewersState.LOADED;
        AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(fragment.userSession);
        if (response.messagePrefs != null) {
            prefs.prefs.edit().putString("reel_message_prefs", response.messagePrefs).apply();
        }
        if (response.allowStoryReshare != null) {
            prefs.prefs.edit().putBoolean("allow_story_reshare", response.allowStoryReshare).apply();
        }
        ReelSettingsFragment.rebuildItems(fragment);
    }

    @Override
    public void onFail(ApiError error) {
        fragment.viewersState = ViewersState.FAILED;
        ReelSettingsFragment.rebuildItems(fragment);
    }
}
