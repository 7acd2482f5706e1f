/*
 * On click, starts the fragment's create-group flow through the static openCreateGroup helper. The
 * listener holds no state beyond the fragment it was built with.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RefreshClickListener implements View.OnClickListener
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    RefreshClickListener(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -943210600);
        DirectPrivateStoryRecipientFragment.openCreateGroup(this.fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2136981833, traceId);
    }
}
