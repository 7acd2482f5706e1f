package com.bririnix.login.api;

import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * The requests of the sign-in help screens that find an account.
 */
public final class LoginRequests {

    /** A signed POST to the API's path, read with the given parser, for the session or for nobody. */
    static <T> ApiRequest<T> post(UserSession session, String path, Class<?> parser) {
        ApiRequest<T> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = path;
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(parser);
        request.params.add("device_id", DeviceIdProvider.getDeviceId());
        return request;
    }

    /**
     * Finds the account linked to the Facebook user of the token; query is what the user typed
     * on the lookup screen, or null.
     */
    public static ApiRequest<AccountLoginResponse> createFacebookLookupRequest(String facebookToken, String query) {
        ApiRequest<AccountLoginResponse> request = post(null, "users/lookup_by_facebook/", AccountLoginResponse.class);
        request.params.add("fb_access_token", facebookToken);
        if (query != null) {
            request.params.add("query", query);
        }
        return request.build();
    }

    /** Logs in with what the user typed on the login screen: a username, email or phone, and the password. */
    public static ApiRequest<LoginResponse> createLoginRequest(String username, String password) {
        ApiRequest<LoginResponse> request = post(null, "accounts/login/", LoginResponse.class);
        request.params.add("username", username);
        request.params.add("password", password);
        return request.build();
    }
}
