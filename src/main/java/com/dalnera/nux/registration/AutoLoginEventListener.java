/*
 * Starts a one-time automatic login when any event arrives. It does so only if the owner
 * fragment's arguments hold an "autologin" entry and the auto-login store has a credential. The
 * owner's autoLoginStarted flag is shared state that stops later events from starting the login
 * again.
 */
package com.dalnera.nux.registration;

import android.os.Bundle;

import com.bririnix.autologin.AutoLoginStore;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class AutoLoginEventListener implements EventReceiver {
    final LoginFragment owner;

    AutoLoginEventListener(LoginFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        String credential = AutoLoginStore.getInstance().getCredential();
        Bundle arguments = this.owner.fragment.getArguments();
        boolean hasAutoLogin = (arguments == null || arguments.get("autologin") == null) ? false : true;
        // All three conditions must hold. The flag is set only after attemptLogin is called, so an
        // event arriving before a credential exists can still start the login on a later event.
        if((hasAutoLogin) && !this.owner.autoLoginStarted && credential != null) {
            this.owner.phonePanel.attemptLogin(AutoLoginStore.getInstance().getAccount(), credential, true);
            this.owner.autoLoginStarted = true;
        }
    }
}
