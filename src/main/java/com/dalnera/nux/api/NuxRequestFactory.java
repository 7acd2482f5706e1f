package com.dalnera.nux.api;

import com.bririnix.login.api.FacebookUserResponse;
import com.dalnera.common.network.api.ApiRequest;

/**
 * The account lookup of the business sign-up: which account the device's phone id or Facebook
 * login already belongs to (accounts/landing_lookup/, as the landing screen asks it).
 */
public final class NuxRequestFactory {
    private NuxRequestFactory() {
    }

    /** Empty values are left out; the device's ids always go. */
    public static ApiRequest<FacebookUserResponse> createLookupRequest(String phoneId, String facebookAccessToken, String deviceId, String guid, String devicePhoneId) {
        ApiRequest<FacebookUserResponse> request = LandingRequestFactory.post("accounts/landing_lookup/", FacebookUserResponse.class);
        request.params.add("device_id", deviceId);
        request.params.add("guid", guid);
        String phone = phoneId != null && !phoneId.isEmpty() ? phoneId : devicePhoneId;
        if (phone != null && !phone.isEmpty()) {
            request.params.add("phone_id", phone);
        }
        if (facebookAccessToken != null && !facebookAccessToken.isEmpty()) {
            request.params.add("fb_access_token", facebookAccessToken);
        }
        request.params.add("source", "business_signup");
        return request.build();
    }
}
