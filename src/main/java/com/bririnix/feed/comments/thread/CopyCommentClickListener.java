/*
 * Click listener bound to one comment; a click hands that comment's text to GB.copy_comment.
 */
package com.bririnix.feed.comments.thread;

import android.view.View;

import com.gb.atnfas.GB;
import com.bririnix.feed.items.Comment;

final class CopyCommentClickListener implements View.OnClickListener {
    final CommentThreadFragment holder;

    final int position;

    final Comment comment;

    CopyCommentClickListener(CommentThreadFragment commentThreadFragment, int position, Comment comment) {
        this.holder = commentThreadFragment;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        // Uses the comment captured at construction, not whatever the row shows when it is
        // clicked.
        GB.copy_comment(this.comment.text);
    }
}
