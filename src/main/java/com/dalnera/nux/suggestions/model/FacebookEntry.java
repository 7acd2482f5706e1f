package com.dalnera.nux.suggestions.model;

import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.flow.RecoveryActions;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.user.account.User;

/**
 * The account linked to the device's Facebook user: picking it logs in with the Facebook access
 * token. It has no recovery actions: a Facebook login has no password to recover.
 */
public final class FacebookEntry extends SuggestionEntry {
    public final String accessToken;
    public final String facebookUserId;

    public FacebookEntry(BaseFragment host, String accessToken, User user, String facebookUserId) {
        super(host, user, (RecoveryActions) null);
        this.accessToken = accessToken;
        this.facebookUserId = facebookUserId;
    }

    @Override
    public String getAuthType() {
        return "facebook";
    }

    @Override
    protected ApiRequest<LoginResponse> createLoginRequest() {
        ApiRequest<LoginResponse> request = loginRequest("accounts/facebook_login/");
        request.params.add("fb_access_token", this.accessToken);
        request.params.add("username", getUsername());
        return request.build();
    }
}
