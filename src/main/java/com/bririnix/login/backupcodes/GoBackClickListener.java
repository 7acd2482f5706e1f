/*
 * Handles the go-back link on TwoFacContactFormFragment. It hides the soft keyboard, then pops the
 * fragment back stack to return to the previous screen.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.nux.registration.FragmentTransitions;

final class GoBackClickListener implements View.OnClickListener {
    final TwoFacContactFormFragment owner;

    GoBackClickListener(TwoFacContactFormFragment twoFacContactFormFragment) {
        this.owner = twoFacContactFormFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -237454414);
        TwoFacContactFormFragment twoFacContactFormFragment = this.owner;
        View currentFocus = twoFacContactFormFragment.getActivity().getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no view to hide
        // the keyboard from.
        if (currentFocus != null) {
            DisplayUtil.hideKeyboard(currentFocus);
        }
        FragmentTransitions.popBackStack(twoFacContactFormFragment.getFragmentManager());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1733227971, traceToken);
    }
}
