/*
 * On click, closes the picker through finishWithResult with false as the third argument. The
 * result code depends on whether the one-tap sender reports active work.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ToggleSortClickListener implements View.OnClickListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    ToggleSortClickListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1372854823);
        final DirectPrivateStoryRecipientFragment fragment = this.fragment;
        int targetOrdering;
        // Active work gives -1, the same int as Activity.RESULT_OK that ClearClickListener passes;
        // otherwise 1 is passed.
        if (this.fragment.oneTapSender.hasActive()) {
            targetOrdering = -1;
        }
        else {
            targetOrdering = 1;
        }
        DirectPrivateStoryRecipientFragment.finishWithResult(fragment, targetOrdering, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2013309301, traceId);
    }
}
