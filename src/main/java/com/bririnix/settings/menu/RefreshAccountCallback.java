package com.bririnix.settings.menu;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;
import com.dalnera.util.Toasts;

/**
 * Hears the current user fetched again: stores it for the session and rebuilds the menu, which
 * depends on the account (a business account gets other rows).
 */
final class RefreshAccountCallback extends ApiCallback<LoginResponse> {
    final SettingsFragment host;

    RefreshAccountCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        if (response.user != null) {
            User user = this.host.userSession.user;
            user.mergeFrom(response.user);
            user.isBusiness = response.user.isBusiness;
            UserStore.getInstance(this.host.userSession).put(user, true);
        }
        if (this.host.isAdded()) {
            SettingsFragment.refreshMenu(this.host);
        }
    }

    @Override
    public void onFail(ApiError<LoginResponse> error) {
        if (this.host.isAdded()) {
            Toasts.showToastResId(this.host.getContext(), R.string.request_error);
        }
    }
}
