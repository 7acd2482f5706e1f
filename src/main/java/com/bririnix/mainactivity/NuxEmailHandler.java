/*
 * Confirms an email address from the nonce and encoded email in the extras, which
 * ProfileNonceLinkHandler copies from the link, then returns true.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.dalnera.base.activity.BaseActivity;
import com.dalnera.nux.registration.EmailConfirmer;

final class NuxEmailHandler implements ActionHandler {

    final MainController navigator;

    NuxEmailHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final boolean handle(BaseActivity activity, Bundle extras) {
        final String nonce = extras.getString("nonce");
        final String encodedEmail = extras.getString("encoded_email");
        new EmailConfirmer(activity, nonce, encodedEmail, true).confirmEmail();
        return true;
    }

}
