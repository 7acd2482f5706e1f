/*
 * Handles the dialog choice to confirm the phone number through the Facebook account. It logs the
 * choice, then builds a signed POST to the async confirmation endpoint with the phone number,
 * device id, phone id and the account's access token. The fragment schedules the request, and the
 * reply goes to FacebookAutoConfirmCallback together with the same phone number.
 */
package com.dalnera.nux.signup;

import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.facebook.FacebookAccount;
import com.bririnix.flow.FlowEvent;
import com.dalnera.common.analytics.phoneid.PhoneIdManager;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.nux.api.AsyncAttemptResponse;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.service.session.UserSessionManager;

final class AppVerifyConfirmClickListener implements DialogInterface.OnClickListener {
  final SignupFragment controller;

  AppVerifyConfirmClickListener(final SignupFragment signupFragment) {
    this.controller = signupFragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FlowEvent.AppVerifyPhoneConfirmationSelected.createBuilder(this.controller.getStep(), this.controller.getSignupMethod()).send();
    SignupFragment signupFragment = this.controller;
    String phoneNumber = SignupFragment.getPhoneNumber(signupFragment);
    Context context = signupFragment.getContext();
    String bBToken = FacebookAccount.getInstance().getAccessToken();
    
    // The request is tied to the current session from the shared session manager.
    ApiRequest builder = new ApiRequest<>(UserSessionManager.instance.getSession());
    
    builder.method = HttpMethod.POST;
    builder.path = "accounts/async_attempt_fb_confirmation/";
    
    builder.params.add("phone_number", phoneNumber);
    String deviceId = DeviceIdProvider.getDeviceId(context);
    builder.params.add("device_id", deviceId);
    ApiRequest requestBuilder = builder.addParam("phone_id", PhoneIdManager.getInstance().getPhoneId())
        .addParam("big_blue_token", bBToken);
    requestBuilder.responseHandler = new JsonResponseHandler<>(AsyncAttemptResponse.class);
    // The response handler and signing flag are set before build(), because build() produces the
    // request that is scheduled.
    requestBuilder.signed = true;
    ApiRequest request = requestBuilder.build();
    // The callback keeps the phone number so that a failure message can show it.
    request.callback = new FacebookAutoConfirmCallback(signupFragment, phoneNumber);
    
    signupFragment.schedule(request);
  }
}
