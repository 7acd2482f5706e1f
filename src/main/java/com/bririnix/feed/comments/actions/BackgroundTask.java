package com.bririnix.feed.comments.actions;

/**
 * Runs its runnable through CommentBulkActions.handler.
 */
public final class BackgroundTask
{
    final Runnable runnable;
    
    BackgroundTask(final Runnable runnable) {
        this.runnable = runnable;
    }
    
    public final void executeOnBackground() {
        com.facebook.tools.dextr.runtime.a.e.a(CommentBulkActions.handler, this.runnable);
    }
}
