/*
 * Confirm-button listener for a hide dialog. It asks the host to hide the feed item captured at
 * construction, then dismisses the dialog, so hiding runs while the dialog is still open.
 */
package com.bririnix.feed.actions;

import android.content.DialogInterface;

import com.bririnix.feed.items.FeedItem;

final class HideConfirmListener implements DialogInterface.OnClickListener {
    final FeedItem item;
    final FeedItemHost host;

    HideConfirmListener(FeedItemHost host, FeedItem feedItem) {
        this.host = host;
        this.item = feedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.hide(this.item);
        dialog.dismiss();
    }
}
