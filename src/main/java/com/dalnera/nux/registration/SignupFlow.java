package com.dalnera.nux.registration;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.AuthApi;
import com.bririnix.login.flow.AccountLoginCallback;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;

/**
 * The Facebook path of a sign-up step: once Facebook auth gives a token (FacebookAuthListener),
 * the account linked to that Facebook user is logged in (accounts/facebook_login/); a failed auth
 * is told to the user. Events are logged under the step.
 */
public class SignupFlow {
    public final BaseFragment fragment;
    public final SignupStep step;

    public SignupFlow(BaseFragment fragment, SignupStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    /**
     * Logs in with the Facebook token; without one (the session is not linked) the auth counts as
     * failed. cached tells that the token was the device's already.
     */
    public final void loginWithFacebook(String facebookToken, String facebookUserId, boolean cached) {
        if (facebookToken == null) {
            onFacebookAuthFailed(this);
            return;
        }
        ApiRequest request = AuthApi.facebookLoginRequest(facebookToken, null);
        request.callback = new AccountLoginCallback(this.fragment.getContext(), new Handler(), this.fragment.getFragmentManager(), false, null);
        this.fragment.schedule(request);
    }

    /** Tells the user that Facebook auth failed, while the step's screen is still shown. */
    static void onFacebookAuthFailed(SignupFlow flow) {
        Context context = flow.fragment.getContext();
        if (context != null && flow.fragment.isAdded()) {
            Toast.makeText(context, R.string.login_facebook_error, Toast.LENGTH_SHORT).show();
        }
    }
}
