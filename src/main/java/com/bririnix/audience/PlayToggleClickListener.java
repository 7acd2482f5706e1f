/*
 * Toggles playback when the video frame is tapped, going by the player's own paused flag rather
 * than the fragment's.
 */
package com.bririnix.audience;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class PlayToggleClickListener implements View.OnClickListener {
    final FavoritesNuxFragment fragment;
    final VideoPlayerHolder playerHolder;


    PlayToggleClickListener(VideoPlayerHolder holder, FavoritesNuxFragment fragment) {
        this.playerHolder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(a.b, 1, 985639529);
        if (this.playerHolder.fragment.player.paused) {
            this.playerHolder.fragment.player.resume("tapped");
            // The play button is visible exactly while the player is paused.
            this.playerHolder.playButton.setVisibility(View.GONE);
        } else {
            this.playerHolder.fragment.player.pause("tapped");
            this.playerHolder.playButton.setVisibility(View.VISIBLE);
        }
        Logger.a(a.b, 2, -76127906, traceId);
    }
}
