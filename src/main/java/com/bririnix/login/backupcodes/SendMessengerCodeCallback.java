/*
 * Handles the reply to the send-Messenger-code request. The base class first stores the returned
 * two-factor identifier in the fragment's arguments. A dialog with the Messenger icon then offers
 * to open the app through OpenMessengerClickListener or to cancel through
 * DismissDialogClickListener. Start, finish and failure handling are inherited from
 * TwoFacBaseCallback.
 */
package com.bririnix.login.backupcodes;

import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.bririnix.login.api.LoginResponse;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.ui.dialog.DialogBuilder;

public final class SendMessengerCodeCallback extends TwoFacBaseCallback {
    final TwoFactorFragment owner;

    public SendMessengerCodeCallback(TwoFactorFragment twoFactorFragment, Fragment fragment, SignupController signupController) {
        super(fragment, signupController);
        this.owner = twoFactorFragment;
    }

    @Override
    public final void storeIdentifier(LoginResponse response) {
        super.storeIdentifier(response);
        // Both button listeners get this callback, which is how OpenMessengerClickListener reaches
        // owner's context and fragment.
        new DialogBuilder(this.owner.getActivity()).setTitle(R.string.two_fac_send_messenger_code_dialog_title).setImage(this.owner.getResources().getDrawable(R.drawable.ic_messenger)).setMessage(R.string.two_fac_send_messenger_code_dialog_body).setPositiveButton(R.string.two_fac_send_messenger_code_dialog_confirm, new OpenMessengerClickListener(this)).setNegativeButton(R.string.two_fac_send_messenger_code_dialog_cancel, new DismissDialogClickListener(this)).dialog.show();
    }

    @Override
    public final void onSuccess(Object response) {
        storeIdentifier((LoginResponse) response);
    }
}
