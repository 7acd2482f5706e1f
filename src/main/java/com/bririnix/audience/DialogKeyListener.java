/*
 * Forwards key events from the video dialog to the fragment's player, passing the player holder's
 * root view.
 */
package com.bririnix.audience;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final FavoritesNuxFragment fragment;

    DialogKeyListener(FavoritesNuxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        this.fragment.player.onKey(this.fragment.playerHolder.rootView, keyCode, event);
        // Returning false leaves the key unconsumed, so the dialog's own key handling still runs.
        return false;
    }
}
