/*
 * Smoothly scrolls the recipients list back to its first row. SearchResultsListener posts it with
 * a delay.
 */
package com.bririnix.direct.fragment.recipientpicker;

final class ScrollToTopRunnable implements Runnable
{
    final SearchResultsListener holder;
    
    ScrollToTopRunnable(final SearchResultsListener holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        // The list may have been set to null by cleanupReferences before this delayed run.
        if (this.holder.fragment.recipientsListView != null) {
            this.holder.fragment.recipientsListView.smoothScrollToPosition(0);
        }
    }
}
