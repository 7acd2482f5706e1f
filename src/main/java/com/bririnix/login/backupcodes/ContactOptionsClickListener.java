/*
 * Handles a tap on the contact-options control of TwoFactorFragment by showing a dialog with a
 * single positive button. That button opens the two-factor contact form through
 * OpenContactFormClickListener. The value returned by the first Logger.a call is passed back into
 * the closing Logger.a call.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class ContactOptionsClickListener implements View.OnClickListener {
    final TwoFactorFragment owner;

    ContactOptionsClickListener(TwoFactorFragment twoFactorFragment) {
        this.owner = twoFactorFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1079941702);
        TwoFactorFragment twoFactorFragment = this.owner;
        DialogBuilder titled = new DialogBuilder(twoFactorFragment.getContext()).setTitle(R.string.two_fac_login_confirmation_option_dialog_title);
        titled = titled.setMessage(titled.context.getText(R.string.two_fac_login_confirmation_option_dialog_message));
        DialogInterface.OnClickListener openContactFormClickListener = new OpenContactFormClickListener(twoFactorFragment);
        titled = titled.setPositiveButton(titled.context.getString(R.string.two_fac_login_confirmation_support_request_option), openContactFormClickListener);
        // Unlike the submission dialog, this one may be dismissed by touching outside, which
        // leaves the user on the two-factor screen.
        titled.dialog.setCanceledOnTouchOutside(true);
        titled.create().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1951076757, traceToken);
    }
}
