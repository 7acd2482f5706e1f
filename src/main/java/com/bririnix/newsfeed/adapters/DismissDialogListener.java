/*
 * Cancel-button handler for the hide-story confirmation: it only dismisses the dialog and changes
 * nothing else.
 */
package com.bririnix.newsfeed.adapters;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final StoryOwner owner;

    DismissDialogListener(StoryOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
