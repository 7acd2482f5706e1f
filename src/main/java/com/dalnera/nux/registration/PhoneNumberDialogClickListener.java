/*
 * Click handler that builds a fresh phone-number dialog on each click and stores it on the email
 * panel. It targets the panel's fragment with request code 0, so results return there, and shows
 * it through that fragment's manager without a tag.
 */
package com.dalnera.nux.registration;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.phonenumber.PhoneNumberDialogFragment;

final class PhoneNumberDialogClickListener implements View.OnClickListener {
    final EmailPanel panel;

    PhoneNumberDialogClickListener(EmailPanel emailPanel) {
        this.panel = emailPanel;
    }

    @Override
    public final void onClick(View view) {
        int traceStart = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 851471340);
        this.panel.phoneNumberDialog = new PhoneNumberDialogFragment();
        this.panel.phoneNumberDialog.setTargetFragment(this.panel.fragment, 0);
        this.panel.phoneNumberDialog.show(this.panel.fragment.getFragmentManager(), null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -220123641, traceStart);
    }
}
