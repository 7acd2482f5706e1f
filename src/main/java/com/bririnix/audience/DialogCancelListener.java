/*
 * Ends playback and logs the viewing session through FavoritesNuxFragment.finishVideo whenever the
 * full-screen video dialog is cancelled.
 */
package com.bririnix.audience;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final FavoritesNuxFragment fragment;

    DialogCancelListener(FavoritesNuxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        FavoritesNuxFragment.finishVideo(this.fragment);
    }
}
