package com.bririnix.feed.comments.actions;

/**
 * Runs its runnable through CommentBulkActions.mainHandler.
 */
public final class BackgroundTask
{
    final Runnable runnable;
    
    BackgroundTask(final Runnable runnable) {
        this.runnable = runnable;
    }
    
    public final void executeOnBackground() {
        com.facebook.tools.dextr.runtime.a.e.a(CommentBulkActions.mainHandler, this.runnable);
    }

    /** Takes the runnable back if it has not run yet (the delete's undo window). */
    public final void cancel() {
        CommentBulkActions.mainHandler.removeCallbacks(this.runnable);
    }
}
