/*
 * Forwards each text-action callback, with the same value and extra arguments, to the delegate
 * held by the parent FeedHost.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.TextActionListener;

final class FeedListenerForwarder implements TextActionListener {
    final FeedHost parent;

    FeedListenerForwarder(FeedHost parent) {
        this.parent = parent;
    }

    /**
     * The delegate is read from the parent on every call rather than captured in the constructor,
     * so it must implement TextActionListener whenever a callback arrives or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onAction(String value) {
        ((TextActionListener)this.parent.delegate).onAction(value);
    }

    @Override
    public final void onActionWithExtra(String value, String extra) {
        ((TextActionListener)this.parent.delegate).onActionWithExtra(value, extra);
    }

    @Override
    public final void onSecondaryAction(String value) {
        ((TextActionListener)this.parent.delegate).onSecondaryAction(value);
    }

    @Override
    public final void onSecondaryActionWithExtra(String value, String extra) {
        ((TextActionListener)this.parent.delegate).onSecondaryActionWithExtra(value, extra);
    }
}
