/*
 * Runs the fragment's lookup when the lookup button is clicked, between paired profiling marks
 * whose returned id links the start to the end.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class LookupButtonListener implements View.OnClickListener {

    final LoginFragment fragment;

    LookupButtonListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 552829613);
        LoginFragment.performLookup(fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -698210537, traceId);
    }
}
