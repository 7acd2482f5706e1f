/*
 * Feeds player events into FavoritesNuxFragment's tracking fields: each position change and each
 * resume appends the current position. A reported seek position or the end of playback closes the
 * session as finished.
 */
package com.bririnix.audience;

import com.bririnix.video.player.playback2.BasePlayerListener;
import com.bririnix.video.player.playback2.MediaSource;
import com.bririnix.video.player.playback2.PlayerView;

final class FavoritesPlayerListener<T extends MediaSource, H extends PlayerView> extends BasePlayerListener {
    final FavoritesNuxFragment fragment;

    FavoritesPlayerListener(FavoritesNuxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositionChanged(int positionMs) {
        this.fragment.pauseTimesMs.add(positionMs);
    }

    @Override
    public final void onPlaybackResumed(Object source, int playbackFormat, int positionMs, int durationMs, int playbackStallMs, String trigger, String audioTrigger) {
        this.fragment.pauseTimesMs.add(positionMs);
    }

    /**
     * Marks the session finished with this position as the ticker time, then runs finishVideo,
     * which logs did_finish_video as 1.
     */
    @Override
    public final void onSeekPosition(int positionMs) {
        this.fragment.paused = true;
        this.fragment.tickerTimeMs = positionMs;
        FavoritesNuxFragment.finishVideo(this.fragment);
    }

    @Override
    public final void onPlaybackEnded(Object source, int playbackFormat, int positionMs, int durationMs, String trigger) {
        // The end of playback is handled exactly like a reported seek position.
        onSeekPosition(positionMs);
    }
}
