/*
 * On click, flips the multi-author choice by passing the negation of multiAuthorChecked to
 * updateMultiAuthorState. FetchResultCallback uses the same method to apply the server's
 * selection.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ToggleFlagClickListener implements View.OnClickListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    ToggleFlagClickListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1971956210);
        // Example: a checked value of true becomes a call with false, and a value of false becomes
        // a call with true.
        DirectPrivateStoryRecipientFragment.updateMultiAuthorState(this.fragment, !this.fragment.multiAuthorChecked);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 243247538, traceId);
    }
}
