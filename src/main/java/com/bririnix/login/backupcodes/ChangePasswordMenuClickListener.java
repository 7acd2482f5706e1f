/*
 * Action-bar button listener for the change-password screen; a tap runs
 * ChangePasswordFragment.submit.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ChangePasswordMenuClickListener implements View.OnClickListener {
    final ChangePasswordFragment owner;

    ChangePasswordMenuClickListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1473553194);
        // submit checks the fields through the validator on its own, separately from the button's
        // enabled state.
        ChangePasswordFragment.submit(this.owner);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1866018109, traceCookie);
    }
}
