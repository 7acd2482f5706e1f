package com.bririnix.feed.comments.controller;

/**
 * Holds a fixed reference to one composer controller.
 */
public final class ComposerControllerRef implements com.dalnera.ui.widget.dismissablecallout.DismissableCallout.OnDismissListener {
    public final CommentComposerController controller;

    ComposerControllerRef(CommentComposerController commentcomposercontroller) {
        super();
        controller = commentcomposercontroller;
    }

    /** Closing the reply callout drops the reply: the composer goes back to a plain comment. */
    @Override
    public void onDismiss() {
        controller.replyTarget = null;
        controller.updateHint();
        controller.hideDirectMentionBanner();
    }
}
