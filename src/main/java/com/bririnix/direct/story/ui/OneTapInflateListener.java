/*
 * Builds the Facebook row's one-tap send button on the holder's rootView when its stub inflates,
 * and stores it in the holder.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.dalnera.common.ui.widget.stub.OnInflateListener;

final class OneTapInflateListener implements OnInflateListener {
    final FacebookStoryViewHolder holder;

    OneTapInflateListener(FacebookStoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onStubInflated(View v) {
        holder.actionButton = new OneTapSendButton(holder.rootView, 1);
    }
}
