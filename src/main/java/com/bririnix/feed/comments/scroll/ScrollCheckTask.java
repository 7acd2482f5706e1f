/*
 * Logs impressions for the rows visible now and leaves scrollEnabled unchanged. The +1 makes the
 * inclusive last position an exclusive end.
 */
package com.bririnix.feed.comments.scroll;

final class ScrollCheckTask implements Runnable {
    final CommentScrollListener owner;

    ScrollCheckTask(CommentScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.logImpressions(this.owner.listView.getFirstVisiblePosition(), this.owner.listView.getLastVisiblePosition() + 1);
    }
}
