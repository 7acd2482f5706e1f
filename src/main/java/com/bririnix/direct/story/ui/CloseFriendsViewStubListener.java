/*
 * When the close friends row's one-tap stub inflates, builds the send button on the holder's row
 * container, rather than on the inflated view, and stores it in the holder.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.dalnera.common.ui.widget.stub.OnInflateListener;

final class CloseFriendsViewStubListener implements OnInflateListener {
    final CloseFriendsViewHolder holder;

    CloseFriendsViewStubListener(CloseFriendsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onStubInflated(View view) {
        holder.actionButton = new OneTapSendButton(holder.rootView, 1);
    }
}
