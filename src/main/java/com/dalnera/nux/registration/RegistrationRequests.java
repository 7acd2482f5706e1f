/*
 * Builds and schedules the account-creation request. createAccount asks buildCreateRequest for a
 * signed POST without a username, then attaches a RegistrationLoginCallback and schedules the
 * request on the fragment. buildCreateRequest picks the endpoint and the contact-point parameter
 * from the registration type. It adds the optional fields only when they are present, and it
 * appends the device and analytics identifiers to every request.
 */
package com.dalnera.nux.registration;

import android.os.Handler;
import android.text.TextUtils;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.bririnix.login.api.RegistrationType;
import com.bririnix.login.flow.LoginErrorListener;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

/**
 * Creates the account of an e-mail or phone sign-up from what the flow gathered: the contact point
 * (a phone number goes with its confirmation code), the password and, when the user picked one,
 * the username. The reply logs the new account in (RegistrationLoginCallback).
 */
final class RegistrationRequests {
    private RegistrationRequests() {
    }

    static void createAccount(BaseFragment fragment, RegistrationFlowExtras extras, Handler handler, SignupMethod signupMethod, AnalyticsSession analyticsSession, RegistrationType type, LoginErrorListener errorListener) {
        // A null username leaves the username parameter out; UsernameStepHelper calls the builder
        // directly with the chosen name.
        ApiRequest<LoginResponse> request = buildCreateRequest(fragment, extras, type, null);
        request.callback = new RegistrationLoginCallback(errorListener, fragment.getContext(), handler, fragment.getFragmentManager(), signupMethod, handler, fragment, signupMethod, analyticsSession);
        fragment.schedule(request);
    }

    static ApiRequest<LoginResponse> buildCreateRequest(BaseFragment fragment, RegistrationFlowExtras extras, RegistrationType type, String username) {
        ApiRequest<LoginResponse> request = new ApiRequest<>((com.dalnera.service.session.UserSession) null);
        request.method = HttpMethod.POST;
        // Only PHONE goes to the validated endpoint; every other type takes accounts/create/ and
        // sends the e-mail parameter instead.
        request.path = type == RegistrationType.PHONE ? "accounts/create_validated/" : "accounts/create/";
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(LoginResponse.class);
        if (type == RegistrationType.PHONE) {
            request.params.add("phone_number", extras.phoneNumber);
            // An empty or null code leaves verification_code out, while phone_number is added
            // unconditionally.
            if (!TextUtils.isEmpty(extras.confirmationCode)) {
                request.params.add("verification_code", extras.confirmationCode);
            }
        } else {
            request.params.add("email", extras.email);
        }
        // The password gets a null check, unlike the isEmpty checks below, so an empty password is
        // still sent.
        if (extras.password != null) {
            request.params.add("password", extras.password);
        }
        if (!TextUtils.isEmpty(extras.fullName)) {
            request.params.add("first_name", extras.fullName);
        }
        if (username != null) {
            request.params.add("username", username);
        }
        if (!TextUtils.isEmpty(extras.googleToken)) {
            request.params.add("google_tokens", extras.googleToken);
        }
        // The nonce is sent only alongside a non-empty token, and its own emptiness is not
        // checked.
        if (!TextUtils.isEmpty(extras.deviceVerificationToken)) {
            request.params.add("sn_result", extras.deviceVerificationToken);
            request.params.add("sn_nonce", extras.deviceVerificationSignature);
        }
        // Device id, guid and waterfall id are added whatever the type.
        request.params.add("device_id", DeviceIdProvider.getDeviceId(fragment.getContext()));
        request.params.add("guid", DeviceIdProvider.getGuid(fragment.getContext()));
        request.params.add("waterfall_id", AnalyticsEvent.getWaterfallId());
        // Callers attach their callback to the request returned by build(), not to the builder.
        return request.build();
    }
}
