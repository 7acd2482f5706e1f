/*
 * Confirm-button listener for a remove dialog. It asks the host to remove the feed item captured
 * at construction, then dismisses the dialog, so removal runs while the dialog is still open.
 */
package com.bririnix.feed.actions;

import android.content.DialogInterface;

import com.bririnix.feed.items.FeedItem;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
    final FeedItem item;
    final FeedItemHost host;

    RemoveConfirmListener(FeedItemHost host, FeedItem feedItem) {
        this.host = host;
        this.item = feedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.remove(this.item);
        dialog.dismiss();
    }
}
