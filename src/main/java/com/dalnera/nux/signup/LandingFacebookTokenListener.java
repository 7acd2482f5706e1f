/*
 * Reacts to an account event on the landing screen. If the fragment is still added and auto-login
 * is not blocked, it relabels the continue button with the account's user name. When an access
 * token is present, it also logs that a token was acquired and schedules a landing lookup keyed by
 * that token. The result goes to LandingLookupCallback tagged "access_token".
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.facebook.FacebookAccount;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.nux.api.LandingRequestFactory;
import com.dalnera.common.identity.device.DeviceIdProvider;

final class LandingFacebookTokenListener implements EventSubscriber {
    final FacebookLandingFragment landingFragment;

    LandingFacebookTokenListener(final FacebookLandingFragment facebookLandingFragment) {
        this.landingFragment = facebookLandingFragment;
    }

    @Override
    public final void onEvent(Event event) {
        FacebookLandingFragment facebookLandingFragment = this.landingFragment;
        // isAdded guards the getString and view calls below, which need the fragment attached to
        // an activity.
        if (facebookLandingFragment.isAdded() && !FacebookLandingFragment.isAutoLoginBlocked(facebookLandingFragment)) {
            String userName = FacebookAccount.getInstance().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                facebookLandingFragment.continueButton.setCurrentText(facebookLandingFragment.getString(R.string.continue_as_facebook, new Object[]{userName}));
                // The flag is set only when a user name was found, so the button label and
                // continueAsFacebook change together.
                facebookLandingFragment.continueAsFacebook = true;
            }
            boolean hasToken = !TextUtils.isEmpty(FacebookAccount.getInstance().getAccessToken());
            if (hasToken) {
                String phoneId;
                FlowEvent.FirstPartyTokenAcquired.createBuilder(SignupStep.LANDING_STEP, null).putString("fbid", FacebookAccount.getInstance().getUserId()).send();
                // The phone id is sent only when the analytics_device_id_external argument is
                // true; otherwise null is passed.
                if (facebookLandingFragment.signupController.getArguments().getBoolean("analytics_device_id_external", false)) {
                    phoneId = facebookLandingFragment.signupController.getPhoneId();
                } else {
                    phoneId = null;
                }
                // Passing the token with true marks this as the token-based lookup, unlike the
                // phone-id lookup, which passes a null token and false.
                ApiRequest request = LandingRequestFactory.createLandingLookup(DeviceIdProvider.getDeviceId(facebookLandingFragment.getContext()), phoneId, FacebookAccount.getInstance().getAccessToken(), true, "landing");
                request.callback = new LandingLookupCallback(facebookLandingFragment, "access_token", FacebookAccount.getInstance().getAccessToken());
                facebookLandingFragment.schedule(request);
            }
        }
    }
}
