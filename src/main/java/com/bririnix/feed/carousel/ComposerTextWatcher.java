/*
 * On each text change, enables the post button only for non-blank text and copies the raw text
 * into the view state's caption, where bindModel reads it back. It also tells the feed to lay out
 * again whenever the line count changes.
 */
package com.bririnix.feed.carousel;

import android.text.TextUtils;

import com.bririnix.feed.comments.actions.CommentInputTracker;

final class ComposerTextWatcher extends CommentInputTracker {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerTextWatcher(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // Trimming means text made only of spaces or newlines keeps the button disabled.
        holder.postButton.setEnabled(!TextUtils.isEmpty(charSequence.toString().trim()));
        if (holder.model != null) {
            holder.model.caption = charSequence.toString();
        }
        // Comparing with the cached count limits layout callbacks to changes that add or remove a
        // line, for example going from 1 to 2 lines, and not to every keystroke.
        if (holder.lineCount != holder.editText.getLineCount()) {
            holder.lineCount = holder.editText.getLineCount();
            if (controller.feedCallbacks != null) {
                controller.feedCallbacks.onLayoutChanged();
            }
        }
    }
}
