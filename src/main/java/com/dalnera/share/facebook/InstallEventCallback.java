package com.dalnera.share.facebook;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.settings.prefs.AppPreferences;

/**
 * Hears the post of the app's install event: once the Graph API has taken it, the preference
 * com.facebook.sdk.appInstallEvent is set, so the event is sent only once.
 */
public final class InstallEventCallback extends ApiCallback<FacebookEventResponse> {
    @Override
    public void onSuccess(FacebookEventResponse response) {
        if (response != null && response.success) {
            AppPreferences.instance.prefs.edit().putBoolean("com.facebook.sdk.appInstallEvent", true).apply();
        }
    }
}
