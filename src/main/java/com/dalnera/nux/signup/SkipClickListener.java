/*
 * Click handler for skipping the option: it clears the fragment's ciOptionEnabled flag and tells
 * its flowHelper that the option is off, so both stay in step.
 */
package com.dalnera.nux.signup;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SkipClickListener implements View.OnClickListener {
    final UsernameSignUpFragment fragment;

    SkipClickListener(UsernameSignUpFragment usernameSignUpFragment) {
        this.fragment = usernameSignUpFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 731103483);
        this.fragment.ciOptionEnabled = false;
        this.fragment.flowHelper.setOptionEnabled(false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -446034068, traceId);
    }
}
