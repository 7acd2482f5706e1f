/*
 * Runnable that moves the login flow to the next screen after AccountLoginCallback accepts a
 * response. It pops the current back-stack entry when dismissOnSuccess is set, then pushes the
 * fragment that NuxPlugin's factory creates from the response's recovery token and the user's pk,
 * userId and username.
 */
package com.bririnix.login.flow;

import com.bririnix.login.api.AccountLoginResponse;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.user.account.User;

final class OpenNextStepTask implements Runnable {
    final AccountLoginCallback parent;
    final AccountLoginResponse response;

    OpenNextStepTask(AccountLoginCallback parent, AccountLoginResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.parent.dismissOnSuccess) {
            // The pop is immediate, so the push below lands on the remaining stack rather than
            // above the popped entry.
            this.parent.fragmentManager.popBackStackImmediate();
        }
        User user = this.response.user;
        BackStackRequest request = new BackStackRequest(this.parent.fragmentManager);
        request.fragment = NuxPlugin.getInstance().getFragmentFactory().createFragment(this.response.recoveryToken, user.pk, user.userId, user.username);
        request.commit(BackStackTransition.PUSH);
    }
}
