/*
 * Applies the private account switch by setting the session user's privacy locally first, then
 * sending a signed POST to the endpoint that matches the new state. PrivacyToggleCallback gets the
 * same user object to act on the server's answer, and the settings fragment schedules the request.
 */
package com.bririnix.settings.menu;

import android.widget.CompoundButton;

import com.bririnix.profile.api.model.UserResponse;
import com.bririnix.profile.api.model.UserResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.nux.flow.PrivacyToggleCallback;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;

/**
 * The private account switch: sets the account's privacy at once and asks the server for it;
 * PrivacyToggleCallback puts the privacy back when the server refuses.
 */
final class PrivateAccountToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    PrivateAccountToggleListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        User user = this.settingsFragment.session.user;
        // The local change comes before the request, so the user object already holds the new
        // privacy while the request is in flight.
        user.privacyStatus = checked ? PrivacyStatus.PrivacyStatusPrivate : PrivacyStatus.PrivacyStatusPublic;
        ApiRequest<UserResponse> request = new ApiRequest<>(this.settingsFragment.session);
        request.method = HttpMethod.POST;
        // Checked picks set_private, unchecked set_public, matching the status set above.
        request.path = checked ? "accounts/set_private/" : "accounts/set_public/";
        request.responseHandler = new JsonResponseHandler<>(UserResponseParser.class);
        request.signed = true;
        ApiRequest<UserResponse> task = request.build();
        // The callback goes on the built task, not on the request builder.
        task.callback = new PrivacyToggleCallback(user);
        this.settingsFragment.schedule(task);
    }
}
