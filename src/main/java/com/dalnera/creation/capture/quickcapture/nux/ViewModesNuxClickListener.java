/*
 * Handles clicks on both buttons of the view modes NUX. It dismisses the dialog and, when a share
 * target holder was passed in, calls RecipientRowBinder.sendNewTarget with the sender, target
 * listener and model from that holder's action.
 */
package com.dalnera.creation.capture.quickcapture.nux;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.story.ui.RecipientRowBinder;
import com.bririnix.direct.story.ui.ShareTargetHolder;

final class ViewModesNuxClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ShareTargetHolder holder;

    ViewModesNuxClickListener(Dialog dialog, ShareTargetHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int _perfMethodEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 673521777);
        this.dialog.dismiss();
        // With a null holder, the click only dismisses the dialog.
        if (this.holder != null)
        {
            ShareTargetHolder shareTargetHolder = this.holder;
            RecipientRowBinder.sendNewTarget(shareTargetHolder.action.sender, shareTargetHolder.action.targetListener, shareTargetHolder.action.model);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 765876038, _perfMethodEntry);
    }
}
