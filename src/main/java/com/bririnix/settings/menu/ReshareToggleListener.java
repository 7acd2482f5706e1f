/*
 * Turns a reshare switch change into a signed POST to the reshare-disabled endpoint and schedules
 * it through the host. The request sends the inverse of the switch state as "disabled". Its
 * ReshareDisabledCallback receives the same flag, so the response handling knows which value was
 * sent.
 */
package com.bririnix.settings.menu;

import android.widget.CompoundButton;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

final class ReshareToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsFragment host;

  ReshareToggleListener(SettingsFragment settingsFragment) {
    this.host = settingsFragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
    boolean disableReshare = true;
    SettingsFragment settingsFragment = host;
    // The switch reports "enabled" but the endpoint takes "disabled", so the value is inverted.
    // Switching on sends "0" and switching off sends "1".
    if (enabled) {
      disableReshare = false;
    }
    boolean disabled = disableReshare;
    ApiRequest builder = new ApiRequest<>(settingsFragment.userSession);
    builder.method = HttpMethod.POST;
    builder.path = "users/set_feed_post_reshare_disabled/";
    builder.params.add("disabled", disabled ? "1" : "0");
    builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
    builder.signed = true;
    ApiRequest request = builder.build();
    request.callback = new ReshareDisabledCallback(settingsFragment, disabled);
    settingsFragment.schedule(request);
  }
}
