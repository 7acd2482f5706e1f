package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

/**
 * Runs when the options dialog closes: forgets the dialog and hands the close on to the menu's
 * own dismiss listener, when one is set.
 */
final class CreateCollectionFragment implements DialogInterface.OnDismissListener {
    private final MediaOptionsMenu menu;

    CreateCollectionFragment(MediaOptionsMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.menu.dialog = null;
        if (this.menu.dismissListener != null) {
            this.menu.dismissListener.onDismiss(dialog);
        }
    }
}
