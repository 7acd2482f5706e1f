/*
 * Dialog button listener whose only effect is to dismiss the dialog that was clicked, leaving the
 * feed item untouched.
 */
package com.bririnix.feed.actions;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final FeedItemHost host;

    CancelClickListener(FeedItemHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
