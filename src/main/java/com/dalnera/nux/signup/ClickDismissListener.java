/*
 * Handles a click by calling the owning login fragment's static setSubmitting helper with false,
 * so the fragment's submitting state is turned off rather than started.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ClickDismissListener implements View.OnClickListener {
    final LoginFragment outer;

    ClickDismissListener(LoginFragment loginFragment) {
        this.outer = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1848728794);
        LoginFragment.setSubmitting(this.outer, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 36347706, i);
    }
}
