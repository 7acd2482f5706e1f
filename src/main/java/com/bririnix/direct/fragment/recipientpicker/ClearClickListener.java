/*
 * On click, runs any pending one-tap sends and then closes the picker with RESULT_OK.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ClearClickListener implements View.OnClickListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    ClearClickListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -339521947);
        // Pending one-tap sends run only when the fragment is in one-tap mode. They always start
        // before finishWithResult, so they are under way ahead of the close.
        if (this.fragment.oneTapSend) {
            this.fragment.oneTapSender.runAll();
        }
        DirectPrivateStoryRecipientFragment.finishWithResult(this.fragment, Activity.RESULT_OK, true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1802844208, traceId);
    }
}
