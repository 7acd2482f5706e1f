/*
 * Click handler that submits the composer's comment through
 * CommentComposerController.submitComment.
 */
package com.bririnix.feed.comments.controller;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ComposerClickListener implements android.view.View.OnClickListener {
    final CommentComposerController composer;

    ComposerClickListener(CommentComposerController commentcomposercontroller) {
        super();
        composer = commentcomposercontroller;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1644232494);
        // Submits with no check, unlike the keyboard send action, which first needs
        // updateSendButtonState to return true.
        CommentComposerController.submitComment(composer);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1221060513, entryId);
    }
}
