package com.bririnix.hashtag.header;

import com.bririnix.reels.dialog.ReelAction;

/**
 * Completion callback handed to ReelsFollowDialog. It keeps the presenter but never reads it, so
 * the dialog finishing has no effect here.
 */
final class EmptyReelsCallback implements ReelAction {
    final HashtagHeaderPresenter presenter;

    EmptyReelsCallback(HashtagHeaderPresenter ownerView) {
        this.presenter = ownerView;
    }

    // Nothing to do once the dialog has finished.
    @Override
    public final void perform() {
    }
}
