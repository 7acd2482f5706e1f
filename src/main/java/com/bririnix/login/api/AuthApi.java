package com.bririnix.login.api;

import com.dalnera.common.network.api.ApiRequest;

/**
 * Logins with another service's credentials.
 */
public final class AuthApi {

    /** Logs in the account linked to the Facebook user of the token; username narrows it, or null. */
    public static ApiRequest<FacebookLoginResponse> facebookLoginRequest(String facebookToken, String username) {
        ApiRequest<FacebookLoginResponse> request = LoginRequests.post(null, "accounts/facebook_login/", FacebookLoginResponse.class);
        request.params.add("fb_access_token", facebookToken);
        if (username != null) {
            request.params.add("username", username);
        }
        return request.build();
    }
}
