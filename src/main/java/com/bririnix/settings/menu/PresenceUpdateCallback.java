package com.bririnix.settings.menu;

import com.bririnix.android.R;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.util.Toasts;

/**
 * Hears the answer to a change of the activity status toggle: keeps the sent state on success (in
 * the account's preferences too, which the presence settings read); on failure tells the user and
 * rebuilds the menu with the state as it was.
 */
final class PresenceUpdateCallback extends ApiCallback<ActivityFeedResponse> {
    final SettingsFragment host;
    final boolean enabled;

    PresenceUpdateCallback(SettingsFragment host, boolean enabled) {
        this.host = host;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(ActivityFeedResponse response) {
        this.host.presenceEnabled = this.enabled;
        AnalyticsPrefs.getInstance(this.host.session).prefs.edit().putBoolean("is_presence_enabled", this.enabled).apply();
    }

    @Override
    public void onFail(ApiError<ActivityFeedResponse> error) {
        if (this.host.isAdded()) {
            Toasts.showToastResId(this.host.getContext(), R.string.request_error);
            SettingsFragment.refreshMenu(this.host);
        }
    }
}
