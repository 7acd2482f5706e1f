/*
 * When its event arrives and auto-login is not blocked, schedules a landing lookup from the device
 * id and the signup controller's phone id, with no access token. The result goes to
 * LandingLookupCallback tagged "phone_id".
 */
package com.dalnera.nux.signup;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.nux.api.LandingRequestFactory;
import com.dalnera.common.identity.device.DeviceIdProvider;

final class LandingPhoneIdListener implements EventSubscriber {
  final FacebookLandingFragment landingFragment;

  LandingPhoneIdListener(final FacebookLandingFragment facebookLandingFragment) {
    this.landingFragment = facebookLandingFragment;
  }

  @Override
  public final void onEvent(Event event) {
    if ( ! FacebookLandingFragment.isAutoLoginBlocked(this.landingFragment) ) {
      // The null token and false flag set this lookup apart from the token-based one in
      // LandingFacebookTokenListener.
      ApiRequest request = LandingRequestFactory.createLandingLookup(DeviceIdProvider.getDeviceId(this.landingFragment.getContext()), this.landingFragment.signupController.getPhoneId(), null, false, "landing");
      request.callback = new LandingLookupCallback(this.landingFragment, "phone_id");
      this.landingFragment.schedule(request);
    }
  }
}
