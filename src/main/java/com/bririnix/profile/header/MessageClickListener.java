/*
 * Starts a direct message from the profile through the presenter when the message button is
 * tapped.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;

final class MessageClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    MessageClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -600150083);
        // The literal is the source label handed to sendDirectMessage for this button.
        this.presenter.sendDirectMessage("message_button");
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 768273822, traceToken);
    }
}
