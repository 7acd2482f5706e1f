/*
 * Hides the multi-author story view when built with visible set to false. When built with true,
 * run does nothing.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.view.View;

final class HideViewRunnable implements Runnable
{
    final DirectPrivateStoryRecipientFragment fragment;
    final boolean visible;
    
    HideViewRunnable(final DirectPrivateStoryRecipientFragment fragment, final boolean visible) {
        super();
        this.fragment = fragment;
        this.visible = visible;
    }
    
    @Override
    public final void run() {
        if (!this.visible) {
            // GONE removes the view from layout as well as hiding it.
            this.fragment.multiAuthorStoryViewHolder.getView().setVisibility(View.GONE);
        }
    }
}
