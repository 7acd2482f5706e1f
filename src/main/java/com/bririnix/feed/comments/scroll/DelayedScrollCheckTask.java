/*
 * Ends the pause set by scheduleScrollCheck: it turns scroll logging back on, then logs the
 * visible rows. The +1 turns the inclusive last visible position into logImpressions' exclusive
 * end.
 */
package com.bririnix.feed.comments.scroll;

final class DelayedScrollCheckTask implements Runnable {
    final CommentScrollListener owner;

    DelayedScrollCheckTask(CommentScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.scrollEnabled = true;
        this.owner.logImpressions(this.owner.listView.getFirstVisiblePosition(), this.owner.listView.getLastVisiblePosition() + 1);
    }
}
