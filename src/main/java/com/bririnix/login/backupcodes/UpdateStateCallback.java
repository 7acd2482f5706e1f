/*
 * Passes PasswordChecker updates on to updateSubmitState, so the submit button follows validity as
 * the new and confirm fields change.
 */
package com.bririnix.login.backupcodes;

import com.bririnix.login.helper.UpdateListener;

final class UpdateStateCallback implements UpdateListener {
    final ChangePasswordFragment owner;

    UpdateStateCallback(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onUpdate() {
        ChangePasswordFragment.updateSubmitState(owner);
    }
}
