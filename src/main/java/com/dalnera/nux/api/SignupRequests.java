package com.dalnera.nux.api;

import com.bririnix.login.api.PhoneConfirmationResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

/**
 * The requests of the phone sign-up step.
 */
public final class SignupRequests {
    private SignupRequests() {
    }

    /**
     * Sends a sign-up code by SMS to the phone number; source names the screen that asks, or null.
     * The reply carries the settings of the confirmation (how long to wait before resending).
     */
    public static ApiRequest<PhoneConfirmationResponse> createSendSmsCodeRequest(String phoneNumber, String deviceId, String guid, String source) {
        ApiRequest<PhoneConfirmationResponse> request = new ApiRequest<>((com.dalnera.service.session.UserSession) null);
        request.method = HttpMethod.POST;
        request.path = "accounts/send_signup_sms_code/";
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(PhoneConfirmationResponse.class);
        request.params.add("phone_number", phoneNumber);
        request.params.add("device_id", deviceId);
        request.params.add("guid", guid);
        if (source != null) {
            request.params.add("source", source);
        }
        return request.build();
    }
}
