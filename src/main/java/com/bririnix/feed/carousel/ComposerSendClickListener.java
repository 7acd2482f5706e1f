/*
 * Post button handler that submits the trimmed text for the bound item through the shared helper,
 * then clears the field and resets the row.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ComposerSendClickListener implements View.OnClickListener {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerSendClickListener(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1331787836);
        // With no bound item, nothing is submitted or cleared, so the typed text stays in the
        // field.
        if (holder.item != null) {
            CommentRowHelper.submitComment(holder.editText.getText().toString().trim(), holder.item, controller.userSession, controller.context, controller.sponsoredCache, holder.textWatcher);
            // Clearing the field also runs the text watcher, which disables the post button and
            // writes the empty text back to the view state's caption.
            holder.editText.setText("");
            CommentRowHelper.resetCommentRow(holder);
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2131437112, traceId);
    }
}
