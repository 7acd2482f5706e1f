/*
 * Main-looper handler for two message codes: 1 forwards a buffering update for the current
 * request's tag, and 2 drives a progress loop that reports position, duration and a stall flag
 * while playing. Other codes are ignored.
 */
package com.bririnix.video.player.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

final class PlayerHandler extends Handler {

    /** Player instance. */
    final Player player;

    /**
     * Constructor
     *
     * @param player parent player
     */
    public PlayerHandler(final Player player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 1:
            // Notify buffering listener
            if (player.currentRequest != null) {
                player.bufferingListener.onBufferUpdate(player.currentRequest.tag);
            }
            break;
        case 2:
            // Report progress while playing
            if (player.state == PlaybackState.PLAYING && player.progressListener != null) {
                final int position = player.getPosition();
                final int duration = player.player.getDuration();
                if (player.currentRequest != null) {
                    final float playProgress = (float) position / (float) duration;
                    final long now = SystemClock.elapsedRealtime();
                    // Stall checks are throttled to once per 500 ms per request, while onProgress
                    // fires on every tick.
                    if (now - player.currentRequest.lastUpdateTime >= 500) {
                        player.currentRequest.lastUpdateTime = now;
                        final float diff = playProgress - player.currentRequest.progress;
                        player.currentRequest.progress = playProgress;
                        // Stalled means progress advanced by 0 to 0.001 of the duration since the
                        // last check; for a 60000 ms video that is at most 60 ms. A backward move
                        // reports not stalled.
                        player.progressListener.onStalled(diff >= 0.0f && diff <= 0.001);
                    }
                }
                player.progressListener.onProgress(position, duration);
                // Rescheduling happens only inside the PLAYING check, so the loop ends when
                // playback stops or the listener is null and needs another code 2 message to
                // restart.
                sendEmptyMessageDelayed(2, player.updateIntervalMs);
            }
            break;
        default:
            break;
        }
    }
}
