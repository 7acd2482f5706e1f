/*
 * Handles the keyboard's send action for the comment composer and submits only when
 * updateSendButtonState returns true.
 */
package com.bririnix.feed.comments.controller;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    final CommentComposerController composer;

    ComposerEditorActionListener(CommentComposerController commentcomposercontroller) {
        super();
        composer = commentcomposercontroller;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        if (actionId == EditorInfo.IME_ACTION_SEND && composer.updateSendButtonState()) {
            CommentComposerController.submitComment(composer);
        }
        // Other actions and a refused send end here too. The action counts as consumed except in
        // landscape, where returning false leaves it to the default handling.
        return composer.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
