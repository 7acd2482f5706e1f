/*
 * Submits the chosen username. It first logs a next-pressed event that records whether the user
 * kept the suggested name. It then either builds a Facebook sign-up request itself, with a
 * RegisterAccountCallback tied to the step's SignupController, or reuses
 * RegistrationRequests.buildCreateRequest with a RegistrationLoginCallback. Both paths schedule
 * the request on the fragment.
 */
package com.dalnera.nux.registration;

import android.os.Handler;

import com.bririnix.facebook.FacebookAccount;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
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
 * The username step's submit: creates the account under the chosen username. A Facebook sign-up
 * creates it from the Facebook token (RegisterAccountCallback drives the step's progress and
 * errors); an e-mail or phone sign-up from the flow's contact point and password.
 */
public final class UsernameStepHelper {
    private UsernameStepHelper() {
    }

    public static void submitUsername(String username, BaseFragment fragment, SignupMethod signupMethod, RegistrationFlowExtras extras, LoginErrorListener errorListener, AnalyticsSession analyticsSession, Handler handler, SignupController controller, String suggestedUsername, SignupStep step) {
        // username must not be null, since equals is called on it; a null suggestedUsername only
        // gives suggested=false.
        AnalyticsEvent.RegNextPressed.createBuilder(step, signupMethod).putBoolean("suggested", username.equals(suggestedUsername)).log();
        // Missing extras also take this path, so a phone or e-mail sign-up without flow extras
        // posts to facebook_signup with the Facebook token.
        if (signupMethod == SignupMethod.FACEBOOK || extras == null) {
            ApiRequest<LoginResponse> request = new ApiRequest<>((com.dalnera.service.session.UserSession) null);
            request.method = HttpMethod.POST;
            request.path = "accounts/facebook_signup/";
            request.signed = true;
            request.responseHandler = new JsonResponseHandler<>(LoginResponse.class);
            request.params.add("username", username);
            // The token comes from the shared FacebookAccount instance, not from the arguments or
            // the extras.
            request.params.add("fb_access_token", FacebookAccount.getInstance().getAccessToken());
            request.params.add("device_id", DeviceIdProvider.getDeviceId(fragment.getContext()));
            request.params.add("guid", DeviceIdProvider.getGuid(fragment.getContext()));
            request.params.add("waterfall_id", AnalyticsEvent.getWaterfallId());
            ApiRequest<LoginResponse> built = request.build();
            // The controller is passed only on this path; the other callback does not receive it.
            built.callback = new RegisterAccountCallback(controller, fragment.getContext(), handler, fragment, signupMethod, analyticsSession, errorListener);
            fragment.schedule(built);
            return;
        }
        // FACEBOOK never reaches this line, so PHONE maps to the phone request and any other
        // method maps to EMAIL.
        ApiRequest<LoginResponse> request = RegistrationRequests.buildCreateRequest(fragment, extras, signupMethod == SignupMethod.PHONE ? RegistrationType.PHONE : RegistrationType.EMAIL, username);
        // These are the same callback arguments as in RegistrationRequests.createAccount, with the
        // handler and the sign-up method each passed twice.
        request.callback = new RegistrationLoginCallback(errorListener, fragment.getContext(), handler, fragment.getFragmentManager(), signupMethod, handler, fragment, signupMethod, analyticsSession);
        fragment.schedule(request);
    }
}
