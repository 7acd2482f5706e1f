/*
 * Reacts to a choice in the dialog opened by OverflowMenuClickListener, and reads the options,
 * user and position from that listener.
 */
package com.dalnera.user.recommended.adapter;

import android.content.DialogInterface;

import com.bririnix.android.R;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final OverflowMenuClickListener owner;

    DismissDialogClickListener(OverflowMenuClickListener overflowMenuClickListener) {
        this.owner = overflowMenuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The chosen option is matched by its text against the dismiss_user string, not by its
        // index. Only a match reports the dismiss; any other option does nothing.
        if (this.owner.options[which].equals(this.owner.context.getString(R.string.dismiss_user))) {
            this.owner.logger.onDismissTapped(this.owner.user, this.owner.position);
        }
    }
}
