package com.bririnix.login.api;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.service.session.UserSession;

/**
 * Requests about the logged-in account.
 */
public final class LoginApiRequests {

    /** Fetches the logged-in account again, as the settings' refresh does. */
    public static ApiRequest<LoginResponse> createRefreshAccountRequest(UserSession session) {
        ApiRequest<LoginResponse> request = LoginRequests.post(session, "accounts/current_user/", LoginResponse.class);
        request.method = HttpMethod.GET;
        request.authenticated = true;
        return request.build();
    }
}
