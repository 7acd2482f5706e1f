/*
 * Sends the presence switch's new state to the server. Each change builds a signed POST carrying a
 * disabled parameter, attaches a callback that receives the fragment and the new checked state,
 * and schedules the request on the fragment.
 */
package com.bririnix.settings.menu;

import com.dalnera.api.request.JsonResponseParser;
import android.widget.CompoundButton;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

final class PresenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    PresenceToggleListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SettingsFragment settingsFragment = this.settingsFragment;
        // Every change builds its own fresh request.
        ApiRequest builder = new ApiRequest<>(settingsFragment.session);
        builder.method = HttpMethod.POST;
        builder.path = "accounts/set_presence_disabled/";
        // The switch shows presence as enabled, the endpoint takes the disabled state.
        String disabledValue = checked ? "0" : "1";
        // Turning the switch on sends disabled=0, and turning it off sends disabled=1.
        builder.params.put("disabled", disabledValue);
        builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        builder.signed = true;
        ApiRequest request = builder.build();
        // The callback is set on the built request, not on the builder, and it keeps the checked
        // value that was sent.
        request.callback = new PresenceUpdateCallback(settingsFragment, checked);
        settingsFragment.schedule(request);
    }
}
