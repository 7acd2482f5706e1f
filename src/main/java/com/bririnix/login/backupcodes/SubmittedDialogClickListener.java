/*
 * OK handler of the submission dialog from ContactFormRequestCallback; it pops the back stack,
 * taking the user off the contact form.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;

import com.dalnera.nux.registration.FragmentTransitions;

final class SubmittedDialogClickListener implements DialogInterface.OnClickListener {
    final ContactFormRequestCallback callback;

    SubmittedDialogClickListener(ContactFormRequestCallback contactFormRequestCallback) {
        this.callback = contactFormRequestCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FragmentTransitions.popBackStack(this.callback.owner.getFragmentManager());
    }
}
