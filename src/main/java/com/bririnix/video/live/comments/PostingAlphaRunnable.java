package com.bririnix.video.live.comments;

import com.bririnix.feed.items.Comment;

/** Dims a just-bound comment once it is drawn, unless it is still posting or a join request. */
final class PostingAlphaRunnable implements Runnable {
    final CommentViewHolder holder;
    final Comment item;

    PostingAlphaRunnable(CommentViewHolder holder, Comment item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        CommentBinder.applyPostingAlpha(this.holder, this.item, true);
    }
}
