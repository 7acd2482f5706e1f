/*
 * Ties the owner's registration on its pending media to window attachment: attaching adds the
 * owner as a listener, and detaching removes it when the pending media is set.
 */
package com.bririnix.feed.carousel;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    final PendingMediaHolder owner;

    public AttachStateListener(PendingMediaHolder pendingMediaHolder) {
        this.owner = pendingMediaHolder;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.owner.pendingMedia.addListener(this.owner);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (this.owner.pendingMedia != null) {
            this.owner.pendingMedia.removeListener(this.owner);
        }
    }
}
