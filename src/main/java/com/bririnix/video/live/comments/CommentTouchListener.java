package com.bririnix.video.live.comments;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;

/**
 * A tap on a live comment row: the comments controller opens the comment's menu (follow, pin,
 * report, ...) through bindPinnedMedia.
 */
final class CommentTouchListener implements View.OnTouchListener {
    final CommentViewHolder holder;
    final Comment item;
    final AbstractCommentsController controller;

    CommentTouchListener(CommentViewHolder holder, Comment item, AbstractCommentsController controller) {
        this.holder = holder;
        this.item = item;
        this.controller = controller;
    }

    /** Takes the whole gesture; a finished tap (not a cancelled one) opens the menu. */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            this.controller.bindPinnedMedia(this.item);
        }
        return true;
    }
}
