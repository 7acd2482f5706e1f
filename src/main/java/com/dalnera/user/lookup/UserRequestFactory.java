package com.dalnera.user.lookup;

import com.bririnix.api.ProfileResponse;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.profile.api.model.UserResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.model.profile.ProfileInfo;
import com.dalnera.nux.api.PhoneLookupResponse;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.api.EntryPoint;
import com.dalnera.user.api.lookup.AdditionalPhoneResponse;
import com.dalnera.user.api.lookup.ConfirmEmailResponse;
import com.dalnera.user.api.lookup.UserRequestSource;

/**
 * Builds the API requests about the user's own account: its profile, username, email and phone.
 * Each request is only built; the caller sets its callback and schedules it. A null session makes
 * a request for nobody logged in (sign-up).
 */
public final class UserRequestFactory {
    private UserRequestFactory() {
    }

    private static <T> ApiRequest<T> request(UserSession session, HttpMethod method, String path, Class<?> parser) {
        ApiRequest<T> request = new ApiRequest<>(session);
        request.method = method;
        request.path = path;
        request.responseHandler = new JsonResponseHandler<>(parser);
        return request;
    }

    /** The logged-in user's own account, as the edit-profile screen shows it. */
    public static ApiRequest<ProfileResponse> fetchUser(UserSession session, UserRequestSource source, String reason) {
        ApiRequest<ProfileResponse> request = request(session, HttpMethod.GET, "accounts/me/", ProfileResponse.class);
        request.params.add("source", source.value);
        if (reason != null) {
            request.params.add("reason", reason);
        }
        return request.build();
    }

    /** Saves the edited profile fields; the answer holds the updated user. */
    public static ApiRequest<UserResponse> editProfile(UserSession session, ProfileInfo profile) {
        ApiRequest<UserResponse> request = request(session, HttpMethod.POST, "accounts/me/edit/", UserResponse.class);
        request.params.add("username", profile.username);
        request.params.add("full_name", profile.fullName);
        request.params.add("biography", profile.biography);
        request.params.add("external_url", profile.website);
        request.params.add("email", profile.email);
        request.params.add("phone_number", profile.phoneNumber);
        request.params.add("gender", String.valueOf(profile.gender));
        request.signed = true;
        return request.build();
    }

    /** Whether a username is free. */
    public static ApiRequest<UsernameCheckResult> checkUsername(UserSession session, String username) {
        ApiRequest<UsernameCheckResult> request = request(session, HttpMethod.POST, "users/check_username/", UsernameCheckParser.class);
        request.params.add("username", username);
        return request.build();
    }

    /** Sends a confirmation code by SMS to the number. */
    public static ApiRequest<LoginResponse> createConfirmPhoneRequest(String phoneNumber) {
        ApiRequest<LoginResponse> request = request(null, HttpMethod.POST, "accounts/phone/send_code/", LoginResponse.class);
        request.params.add("phone_number", phoneNumber);
        return request.build();
    }

    /** Confirms the number with the code it received; autoConfirmed when the code came without an SMS. */
    public static ApiRequest<ActivityFeedResponse> createConfirmPhoneRequest(UserSession session, String phoneNumber, String verificationCode, boolean autoConfirmed) {
        ApiRequest<ActivityFeedResponse> request = request(session, HttpMethod.POST, "accounts/phone/confirm/", JsonResponseParser.class);
        request.params.add("phone_number", phoneNumber);
        request.params.add("verification_code", verificationCode);
        request.params.add("auto_confirmed", String.valueOf(autoConfirmed));
        return request.build();
    }

    /** Confirms the account's email with a token from the mail provider. */
    public static ApiRequest<ConfirmEmailResponse> create(String token) {
        ApiRequest<ConfirmEmailResponse> request = request(null, HttpMethod.POST, "accounts/email/confirm_token/", ConfirmEmailResponse.class);
        request.params.add("token", token);
        return request.build();
    }

    /** Sends a confirmation mail to the account's email, or to the given one. */
    public static ApiRequest<ConfirmEmailResponse> sendConfirmEmail(UserSession session, EntryPoint entryPoint, String email) {
        ApiRequest<ConfirmEmailResponse> request = request(session, HttpMethod.POST, "accounts/email/send_confirmation/", ConfirmEmailResponse.class);
        request.params.add("send_source", entryPoint.toString());
        if (email != null) {
            request.params.add("email", email);
        }
        return request.build();
    }

    /** Asks which account, if any, a phone number belongs to. */
    public static ApiRequest<PhoneLookupResponse> lookupPhone(String phoneNumber) {
        ApiRequest<PhoneLookupResponse> request = request(null, HttpMethod.POST, "users/lookup_phone/", PhoneLookupResponse.class);
        request.params.add("phone_number", phoneNumber);
        return request.build();
    }

    /**
     * Asks whether the server knows a phone number for this device or account that it can confirm
     * without an SMS. Null values are left out.
     */
    public static ApiRequest<AdditionalPhoneResponse> createLookupRequest(UserSession session, String phoneNumber, String facebookToken, String phoneId, String guid, String usage) {
        ApiRequest<AdditionalPhoneResponse> request = request(session, HttpMethod.POST, "accounts/phone/additional/", AdditionalPhoneResponse.class);
        String[][] values = {{"phone_number", phoneNumber}, {"fb_access_token", facebookToken}, {"phone_id", phoneId}, {"guid", guid}, {"usage", usage}};
        for (String[] value : values) {
            if (value[1] != null) {
                request.params.add(value[0], value[1]);
            }
        }
        return request.build();
    }

    /** Turns on SMS notifications for the account. */
    public static ApiRequest<ActivityFeedResponse> enableSmsNotifications(UserSession session) {
        ApiRequest<ActivityFeedResponse> request = request(session, HttpMethod.POST, "accounts/sms_notifications/enable/", JsonResponseParser.class);
        return request.build();
    }
}
