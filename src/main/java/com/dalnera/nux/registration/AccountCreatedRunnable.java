package com.dalnera.nux.registration;

import android.app.Activity;

import com.bririnix.login.state.LoginHelper;
import com.bririnix.token.FacebookTokenStore;
import com.dalnera.common.analytics.phoneid.PhoneIdProvider;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.lookup.UserRequestFactory;

/**
 * A registration whose login answered "account created": the new account is logged in and the
 * saved extras are no longer needed. A phone number that the server knows for this device is
 * offered to the new account first (the additional contact step, AdditionalPhoneUtil); else the
 * sign-up screens are left for the main screen, as after a plain login.
 */
final class AccountCreatedRunnable implements Runnable {
    final RegistrationLoginCallback callback;
    final User user;

    AccountCreatedRunnable(RegistrationLoginCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public final void run() {
        final Activity activity = this.callback.fragment.getActivity();
        if (activity == null) {
            return;
        }
        RegistrationFlowState.cachedExtras = null;
        RegistrationFlowExtrasCache.getInstance(this.callback.fragment.getContext()).extrasCache.remove("reg_flow_extras_serialize_key");
        final UserSession session = LoginHelper.loginUser(activity, this.user, false, false);
        // The lookup of AdditionalPhoneUtil.fetchAdditionalPhone, which then decides the next screen.
        ApiRequest request = UserRequestFactory.createLookupRequest(session, null, FacebookTokenStore.getInstance().getToken(),
                PhoneIdProvider.getInstance().getPhoneId(), DeviceIdProvider.getGuid(activity), "auto_confirmation");
        final ApiCallback fetch = new AdditionalPhoneFetchCallback(session);
        request.callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                fetch.onSuccess(response);
            }

            @Override
            public void onFail(ApiError error) {
                fetch.onFail(error);
            }

            @Override
            public void onFinish() {
                AdditionalPhoneSession phone = AdditionalPhoneUtil.getAdditionalPhone(session);
                if (phone != null && callback.fragment.isAdded()) {
                    AdditionalPhoneUtil.openAdditionalContact(callback.fragment.getFragmentManager(), session, phone.phoneNumber, phone.verificationCode);
                } else if (!activity.isFinishing()) {
                    LoginHelper.startMainScreen(activity);
                    activity.finish();
                }
            }
        };
        this.callback.fragment.schedule(request);
    }
}
