/*
 * Reloads the tray's reels as a dialog's visibility changes: reloadReels(false) when the dialog
 * shows and reloadReels(true) once it is dismissed.
 */
package com.bririnix.mainfeed.reeltray;

import com.bririnix.reels.dialog.DialogVisibilityListener;

final class FeedVisibilityListener implements DialogVisibilityListener {
    
    final ReelTrayPresenter feed;
    
    FeedVisibilityListener(ReelTrayPresenter feed) {
        this.feed = feed;
    }
    
    @Override
    public final void onDialogShown() {
        feed.reloadReels(false);
    }
    
    @Override
    public final void onDialogDismissed() {
        feed.reloadReels(true);
    }
}
