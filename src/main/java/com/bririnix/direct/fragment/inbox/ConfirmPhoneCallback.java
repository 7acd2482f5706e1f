/*
 * Handles the reply to the request that sends the confirmation code. On success it opens phone
 * entry in a modal under the add-phone flow and passes the number. On failure it shows a short
 * toast. Both do nothing once the fragment is detached.
 */
package com.bririnix.direct.fragment.inbox;

import android.os.Bundle;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.login.flow.RegistrationFlow;
import com.bririnix.login.phone.PhoneEntryArgs;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.ModalActivityLauncher;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.service.session.UserSession;

/**
 * The "confirm phone" megaphone's request: once the code went out by SMS, the phone entry screen
 * opens for the number so that the code can be entered; a failure shows an error.
 */
final class ConfirmPhoneCallback extends ApiCallback {
    final DirectInboxFragment fragment;
    final String phoneNumber;

    ConfirmPhoneCallback(DirectInboxFragment fragment, UserSession session, String phoneNumber) {
        super(session);
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected final void onSuccess(UserSession session, Object response) {
        // The reply can come after the fragment left its activity, when its context and host
        // activity are gone, so nothing is opened then.
        if (!this.fragment.isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        PhoneEntryArgs.putFlow(bundle, RegistrationFlow.ADD_PHONE);
        bundle.putString("phone_number", this.phoneNumber);
        // The modal is started for the session's user, from the inbox fragment's host activity.
        ModalActivityLauncher launcher = new ModalActivityLauncher(ModalActivity.class, "phone_number_entry", bundle,
                DirectInboxFragment.getHostActivity(this.fragment), session.userId);
        launcher.animation = ModalActivity.DEFAULT_ANIMATION;
        launcher.start(this.fragment.getContext());
    }

    @Override
    public final void onFail(ApiError error) {
        // This is the same detached check as in onSuccess, since a toast needs the fragment's
        // context.
        if (this.fragment.isAdded()) {
            Toast.makeText(this.fragment.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
        }
    }
}
