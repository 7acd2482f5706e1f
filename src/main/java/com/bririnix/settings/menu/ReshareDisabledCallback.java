package com.bririnix.settings.menu;

import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;

/**
 * Hears the answer to a change of the resharing toggle: keeps the sent value on success; on
 * failure tells the user and rebuilds the menu with the value as it was.
 */
final class ReshareDisabledCallback extends ApiCallback<Object> {
    final SettingsFragment host;
    final boolean disabled;

    ReshareDisabledCallback(SettingsFragment host, boolean disabled) {
        this.host = host;
        this.disabled = disabled;
    }

    @Override
    public void onSuccess(Object response) {
        this.host.reshareDisabled = this.disabled;
    }

    @Override
    public void onFail(ApiError<Object> error) {
        if (this.host.isAdded()) {
            Toasts.showToastResId(this.host.getContext(), R.string.request_error);
            SettingsFragment.refreshMenu(this.host);
        }
    }
}
