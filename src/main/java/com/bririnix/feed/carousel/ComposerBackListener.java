/*
 * Back-press handler for the composer text field that resets the comment row through the shared
 * helper.
 */
package com.bririnix.feed.carousel;

import com.dalnera.ui.widget.textview.OnBackPressedListener;

final class ComposerBackListener implements OnBackPressedListener {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerBackListener(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public final boolean onBackPressed() {
        CommentRowHelper.resetCommentRow(holder);
        // Returning false leaves the back press unconsumed, so the default back handling still
        // runs after the reset.
        return false;
    }
}
