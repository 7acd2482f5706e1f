/*
 * Reacts to feed item selection changes in the capture fragment. While an item is selected, tab
 * swiping and tabs are disabled, and the Next button and info bar follow the selected count.
 * Deselecting cancels the info bar animation, hides the tab container and turns tabs and swiping
 * back on.
 */
package com.dalnera.creation.capture;

import android.view.View;
import com.bririnix.android.R;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.creation.base.ui.mediatabbar.MediaTabHost;

final class MediaSelectionListener implements EventReceiver {
    final CaptureFragment capture;

    MediaSelectionListener(CaptureFragment captureFragment) {
        this.capture = captureFragment;
    }

    @Override // com.dalnera.common.events.EventReceiver
    public final void onEvent(Event data) {
        FeedItem feedItem = (FeedItem) data;
        if (feedItem.selected) {
            this.capture.tabHost.swipeEnabled = false;
            this.capture.tabHost.setTabsEnabled(false);
            // In single-item mode a count below 2 disables Next. Otherwise a count of exactly 10
            // enables Next and shows the maximum-selected message with 10. Any other count enables
            // Next and hides the tab container.
            if (this.capture.singleItemMode && feedItem.count < 2) {
                this.capture.actionBar.setNextEnabledWithColor(false);
            } else if (feedItem.count == 10) {
                this.capture.actionBar.setNextEnabledWithColor(true);
                this.capture.tabHost.setTextInfoBar(this.capture.getResources().getString(R.string.selected_max_items, Integer.valueOf(10)));
            } else {
                this.capture.actionBar.setNextEnabledWithColor(true);
                MediaTabHost mediaTabHost = this.capture.tabHost;
                mediaTabHost.cancelInfoBarAnimation();
                mediaTabHost.tabContainer.setVisibility(View.GONE);
            }
        } else {
            MediaTabHost mediaTabHost2 = this.capture.tabHost;
            mediaTabHost2.cancelInfoBarAnimation();
            mediaTabHost2.tabContainer.setVisibility(View.GONE);
            this.capture.tabHost.setTabsEnabled(true);
            this.capture.tabHost.swipeEnabled = true;
        }
    }
}
