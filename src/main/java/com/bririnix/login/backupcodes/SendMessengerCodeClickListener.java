/*
 * Handles the send-Messenger-code button of TwoFactorFragment by building an authenticated POST to
 * accounts/send_two_factor_login_messenger_message/. The request carries the username and
 * two-factor identifier from the fragment's arguments, plus the device id and guid. It parses the
 * reply with LoginResponseJsonParser and is scheduled on the fragment. SendMessengerCodeCallback
 * handles the outcome and reports start and finish to the fragment's signupController.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.login.api.LoginResponseJsonParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.service.session.UserSessionManager;

final class SendMessengerCodeClickListener implements View.OnClickListener {
    final TwoFactorFragment owner;

    SendMessengerCodeClickListener(TwoFactorFragment twoFactorFragment) {
        this.owner = twoFactorFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1350841856);
        TwoFactorFragment twoFactorFragment = this.owner;
        Context context = twoFactorFragment.getContext();
        String username = twoFactorFragment.getArguments().getString("ARGUMENT_USERNAME");
        // The identifier is read at click time, so a value rewritten by an earlier successful
        // request is the one sent.
        String twoFactorIdentifier = twoFactorFragment.getArguments().getString("ARGUMENT_TWOFAC_IDENTIFIER");
        ApiRequest requestBuilder = new ApiRequest<>(UserSessionManager.instance.getSession());
        requestBuilder.method = HttpMethod.POST;
        requestBuilder.path = "accounts/send_two_factor_login_messenger_message/";
        requestBuilder.responseHandler = new JsonResponseHandler<>(LoginResponseJsonParser.class);
        requestBuilder.params.put("username", username);
        requestBuilder.params.put("two_factor_identifier", twoFactorIdentifier);
        String deviceId = DeviceIdProvider.getDeviceId(context);
        requestBuilder.params.put("device_id", deviceId);
        String guid = DeviceIdProvider.getGuid(context);
        requestBuilder.params.put("guid", guid);
        requestBuilder.authenticated = true;
        ApiRequest build = requestBuilder.build();
        // The fragment is passed twice: once as owner for the dialog, and once as the base
        // callback's fragment whose arguments receive the new identifier.
        build.callback = new SendMessengerCodeCallback(twoFactorFragment, twoFactorFragment, twoFactorFragment.signupController);
        twoFactorFragment.schedule(build);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 50005484, traceToken);
    }
}
