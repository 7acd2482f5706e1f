/*
 * Resumes or restarts the explore event viewer's video when its options dialog is dismissed.
 */
package com.bririnix.explore.feed;

import android.content.DialogInterface;

import com.bririnix.video.player.playback.PlaybackState;

/**
 * Lets the explore event viewer's video go on when its options menu closes.
 */
public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    final ExploreFragment fragment;

    public PlayerDismissListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Drops the fragment's menu reference so the menu no longer counts as open.
        this.fragment.optionsMenu = null;
        // A paused player picks up where it stopped; with no player or any other state, playback
        // starts again.
        if (this.fragment.player != null && this.fragment.player.getState() == PlaybackState.PAUSED) {
            this.fragment.player.resume();
        } else {
            this.fragment.startPlayback();
        }
    }
}
