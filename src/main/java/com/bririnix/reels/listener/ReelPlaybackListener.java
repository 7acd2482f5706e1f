package com.bririnix.reels.listener;

import android.content.Intent;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.video.player.playback2.PlayerView;

/**
 * The controller of a played-back item of the reel viewer (a live replay): the viewer binds it to
 * the item's player, tells it the playback's progress and scrubbing, and asks what the item allows
 * (taps, fast forward, rewind, scrubbing, captions).
 */
public interface ReelPlaybackListener {
    void onItemBound(PlayerView playerView, ReelItem item);

    void onItemUnbound();

    void onPlaybackStarted(ReelItem item, PlayerView playerView);

    void onReelUpdated(CachedReel reel);

    void onResume();

    void onPause();

    void onStopped();

    void onDestroyView();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onProgressChanged(int progress);

    void updateProgress();

    void updateTimeLabel(int positionMs);

    void onScrub(int position, int duration);

    void onScrubMove(int position, int duration);

    void onScrubEnd();

    int getCenterOffset();

    boolean handlesTap();

    boolean canFastForward();

    boolean canRewind();

    boolean supportsScrubbing();

    boolean hidesProgressBar();

    boolean showsCaptions();
}
