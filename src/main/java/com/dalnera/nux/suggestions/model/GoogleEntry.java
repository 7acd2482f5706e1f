package com.dalnera.nux.suggestions.model;

import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.RecoveryActions;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.account.User;

/**
 * An account found for one of the device's Google accounts: picking it logs in with that
 * account's Google id token.
 */
public final class GoogleEntry extends SuggestionEntry {
    public final String token;

    public GoogleEntry(User user, BaseFragment host, String token, RecoveryActions session) {
        super(host, user, session);
        this.token = token;
    }

    @Override
    public String getAuthType() {
        return "google";
    }

    @Override
    protected ApiRequest<LoginResponse> createLoginRequest() {
        ApiRequest<LoginResponse> request = loginRequest("accounts/google_token_login/");
        request.params.add("google_token", this.token);
        request.params.add("username", getUsername());
        return request.build();
    }
}
