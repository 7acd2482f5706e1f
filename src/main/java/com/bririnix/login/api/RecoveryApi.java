package com.bririnix.login.api;

import android.content.Context;

import com.dalnera.common.network.api.ApiRequest;

/**
 * The account recovery requests of the password recovery screen; query is the username, email or
 * phone number the account was found by.
 */
public final class RecoveryApi {

    /** Mails a password reset link to the account's email. */
    public static ApiRequest<ShowCommentsEvent> sendRecoveryEmail(Context context, String query) {
        ApiRequest<ShowCommentsEvent> request = LoginRequests.post(null, "accounts/send_recovery_email/", ShowCommentsEvent.class);
        request.params.add("query", query);
        return request.build();
    }

    /** Texts a recovery link to the account's phone; phoneId names the device's number, or null. */
    public static ApiRequest<BaseLoginResponse> sendRecoverySms(String phoneId, String query) {
        ApiRequest<BaseLoginResponse> request = LoginRequests.post(null, "accounts/send_recovery_sms/", BaseLoginResponse.class);
        request.params.add("query", query);
        if (phoneId != null) {
            request.params.add("phone_id", phoneId);
        }
        return request.build();
    }

    /** Recovers the account through the Facebook user it is linked to. */
    public static ApiRequest<AccountLoginResponse> recoverWithFacebook(String facebookToken, String query) {
        ApiRequest<AccountLoginResponse> request = LoginRequests.post(null, "accounts/recover_with_facebook/", AccountLoginResponse.class);
        request.params.add("fb_access_token", facebookToken);
        request.params.add("query", query);
        return request.build();
    }
}
