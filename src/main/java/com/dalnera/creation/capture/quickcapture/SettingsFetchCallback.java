/*
 * Records the result of a reels settings fetch, using static flags on QuickCaptureFragment and the
 * user's AnalyticsPrefs.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.reels.api.ReelsSettingsResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class SettingsFetchCallback extends ApiCallback {
    final QuickCaptureFragment fragment;

    SettingsFetchCallback(QuickCaptureFragment quickCaptureFragment) {
        this.fragment = quickCaptureFragment;
    }

    @Override
    public final void onSuccess(Object response) {
        ReelsSettingsResponse result = (ReelsSettingsResponse) response;
        // This flag is static, so every fragment instance shares it. A failed fetch leaves it
        // untouched.
        QuickCaptureFragment.settingsFetched = true;
        Boolean settingEnabled = result.settingEnabled;
        // A null setting leaves the stored preference as it was.
        if (settingEnabled != null) {
            AnalyticsPrefs.getInstance(this.fragment.userSession).setReelsSettingEnabled(settingEnabled.booleanValue());
        }
    }

    @Override
    public final void onFail(ApiError apiError) {
    }

    @Override
    public final void onFinish() {
        // Runs after either outcome and clears the static in-flight flag.
        QuickCaptureFragment.settingsFetchInFlight = false;
    }
}
