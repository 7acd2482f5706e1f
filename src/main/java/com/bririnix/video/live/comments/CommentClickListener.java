package com.bririnix.video.live.comments;

import android.view.View;

import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;

/**
 * The action button of a live comment row (request to join, view join requests): hands the row's
 * comment to the comments controller as the one acted on.
 */
final class CommentClickListener implements View.OnClickListener {
    final AbstractCommentsController controller;
    final Comment item;

    CommentClickListener(AbstractCommentsController controller, Comment item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.controller.onMediaChanged(this.item);
    }
}
