/*
 * Confirm-button listener for a delete dialog. It asks the host to delete the feed item captured
 * at construction, then dismisses the dialog, so deletion runs while the dialog is still open.
 */
package com.bririnix.feed.actions;

import android.content.DialogInterface;

import com.bririnix.feed.items.FeedItem;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FeedItem item;
    final FeedItemHost host;

    DeleteConfirmListener(FeedItemHost host, FeedItem feedItem) {
        this.host = host;
        this.item = feedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.delete(this.item);
        dialog.dismiss();
    }
}
