/*
 * Runnable that refreshes the favorites of the fragment held by a ShowMoreEvent, reading the
 * fragment from the holder when it runs.
 */
package com.bririnix.audience;

final class RefreshRunnable implements Runnable {
    final ShowMoreEvent holder;

    RefreshRunnable(ShowMoreEvent holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SmallMediaRowHelper.refreshFavorites(this.holder.fragment);
    }
}
