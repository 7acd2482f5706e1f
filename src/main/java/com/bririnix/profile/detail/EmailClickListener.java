/*
 * Handles a tap on the email field: the tapped view's current text becomes the starting value of
 * the change-email screen, which is pushed onto the back stack with this screen's module name.
 */
package com.bririnix.profile.detail;

import android.view.View;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.intf.ProfilePlugin;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

/**
 * The form's email field: opens the change-email screen with the email it shows; the new address
 * comes back as a ContactEvent.
 */
final class EmailClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    EmailClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1203914117);
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        // The cast requires this listener to be set on a TextView; any other view type throws
        // ClassCastException.
        request.fragment = ProfilePlugin.getInstance().createChangeEmailFragment(
                ((TextView) view).getText().toString(), this.fragment.getModuleName());
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1467310962, traceId);
    }
}
