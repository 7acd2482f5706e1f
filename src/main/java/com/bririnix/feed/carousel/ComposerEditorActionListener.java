/*
 * Lets the keyboard's Send action submit a comment by clicking the post button, so keyboard and
 * button submissions share one path.
 */
package com.bririnix.feed.carousel;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerEditorActionListener(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Acts only while the button is enabled, which the text watcher ties to non-blank text; in
        // every other case it returns false so the field's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEND && holder.postButton.isEnabled()) {
            handled = true;
            holder.postButton.performClick();
        }
        return handled;
    }
}
