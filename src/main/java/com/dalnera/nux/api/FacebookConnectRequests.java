package com.dalnera.nux.api;

import com.bririnix.login.api.FacebookLoginResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

/**
 * The requests of the sign-up screens that use the device's Facebook login.
 */
public final class FacebookConnectRequests {
    private FacebookConnectRequests() {
    }

    /**
     * Logs in with the Facebook access token: the account linked to the token's Facebook user (the
     * one named by username when several are, else null). dryRun only looks the account up without
     * logging in; entryPoint names the screen that asks ("landing", ...).
     */
    public static ApiRequest<FacebookLoginResponse> createTokenLoginRequest(String deviceGuid, String username, String facebookToken, boolean dryRun, String entryPoint) {
        ApiRequest<FacebookLoginResponse> request = new ApiRequest<>((com.dalnera.service.session.UserSession) null);
        request.method = HttpMethod.POST;
        request.path = "accounts/facebook_login/";
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(FacebookLoginResponse.class);
        request.params.add("fb_access_token", facebookToken);
        request.params.add("device_id", deviceGuid);
        if (username != null) {
            request.params.add("username", username);
        }
        request.params.add("dryrun", String.valueOf(dryRun));
        request.params.add("entry_point", entryPoint);
        return request.build();
    }
}
