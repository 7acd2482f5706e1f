package com.dalnera.nux.api;

import com.bririnix.login.api.FacebookUserResponse;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

/**
 * The requests of the landing and contact point screens: finding the account that the device (or
 * its Facebook login) already has, and checking a typed e-mail address.
 */
public final class LandingRequestFactory {
    private LandingRequestFactory() {
    }

    static <T> ApiRequest<T> post(String path, Class<?> parser) {
        ApiRequest<T> request = new ApiRequest<>((com.dalnera.service.session.UserSession) null);
        request.method = HttpMethod.POST;
        request.path = path;
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(parser);
        return request;
    }

    /**
     * Finds the account to offer on the landing screen, from the device's phone id (or null) and,
     * with useToken, the Facebook access token; source names the screen that asks.
     */
    public static ApiRequest<FacebookUserResponse> createLandingLookup(String deviceId, String phoneId, String accessToken, boolean useToken, String source) {
        ApiRequest<FacebookUserResponse> request = post("accounts/landing_lookup/", FacebookUserResponse.class);
        request.params.add("device_id", deviceId);
        if (phoneId != null) {
            request.params.add("phone_id", phoneId);
        }
        if (useToken && accessToken != null) {
            request.params.add("fb_access_token", accessToken);
        }
        request.params.add("source", source);
        return request.build();
    }

    /** Checks that the e-mail address is valid and free; source names the screen that asks, or null. */
    public static ApiRequest<EmailCheckResponse> createEmailCheck(String email, String source) {
        ApiRequest<EmailCheckResponse> request = post("accounts/check_email/", EmailCheckResponse.class);
        request.params.add("email", email);
        request.params.add("device_id", DeviceIdProvider.getDeviceId());
        if (source != null) {
            request.params.add("source", source);
        }
        return request.build();
    }
}
