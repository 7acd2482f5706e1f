/*
 * Turns MediaPlayer callbacks into updates of a SystemMediaPlayer: preparing stores the duration
 * and sets prepared, size changes store width and height, and info codes set bufferState before
 * the player's listeners run. Each callback reads the player's listener fields when it runs and
 * skips any that is null, so listeners can be set or cleared between callbacks. One event can
 * reach several listeners, one after another in a fixed order.
 */
package com.bririnix.video.player.core;

import android.media.MediaPlayer;

/**
 * Receives every callback of a SystemMediaPlayer's MediaPlayer: it records the video's size and
 * duration on the player and tells the player's listeners.
 */
final class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener {
    final SystemMediaPlayer player;

    MediaPlayerListener(SystemMediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The duration is stored and prepared set before any listener runs, so a listener reading
        // the player sees both.
        this.player.videoDuration = mediaPlayer.getDuration();
        this.player.prepared = true;
        if (this.player.stateListener != null) {
            this.player.stateListener.onPlayerReady(this.player);
        }
        if (this.player.preparedListener != null) {
            this.player.preparedListener.onPlayerReady(this.player);
        }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Width and height are stored first, so a listener asking the player for its size gets the
        // new values.
        this.player.videoWidth = width;
        this.player.videoHeight = height;
        if (this.player.videoSizeListener != null) {
            this.player.videoSizeListener.onVideoSizeChanged(width, height);
        }
        if (this.player.sizeChangedListener != null) {
            this.player.sizeChangedListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Buffering start sets bufferState 3 and buffering end sets 2; any other info code leaves
        // it unchanged.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            this.player.bufferState = 3;
            if (this.player.playbackListener != null) {
                this.player.playbackListener.onRebuffer();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            this.player.bufferState = 2;
        }
        // Buffering start goes to the stall and buffering listeners, rendering start to the
        // data-source and render listeners; every code, these included, also reaches infoListener
        // below.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && this.player.stallListener != null) {
            this.player.stallListener.onStall();
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && this.player.dataSourceListener != null) {
            this.player.dataSourceListener.onRendered(this.player);
        }
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && this.player.bufferingListener != null) {
            this.player.bufferingListener.onStall();
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && this.player.renderListener != null) {
            this.player.renderListener.onRendered(this.player);
        }
        if (this.player.infoListener != null) {
            this.player.infoListener.onMediaInfo(this.player, "info", what, extra, 0, null);
        }
        // Returning false tells MediaPlayer the info was not handled here.
        return false;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        if (this.player.stateListener != null) {
            // Each listener gets the position read from the MediaPlayer at its own call, so the
            // three values can differ if playback moves in between.
            this.player.stateListener.onPlayerProgress(this.player, mediaPlayer.getCurrentPosition());
        }
        if (this.player.seekListener != null) {
            this.player.seekListener.onPlayerProgress(this.player, mediaPlayer.getCurrentPosition());
        }
        if (this.player.seekCompleteListener != null) {
            this.player.seekCompleteListener.onPlayerProgress(this.player, mediaPlayer.getCurrentPosition());
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (this.player.completionListener != null) {
            this.player.completionListener.onPlayerReleased(this.player);
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (this.player.progressListener != null) {
            // percent is MediaPlayer's buffered share, 0 to 100, passed on as the progress value.
            this.player.progressListener.onPlayerProgress(this.player, percent);
        }
    }

    /** Reports the failure to the size listener and consumes it, so no completion follows. */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Both listeners get the same text, e.g. what 1 and extra -1004 give "what=1 extra=-1004".
        if (this.player.videoSizeListener != null) {
            this.player.videoSizeListener.onSourceFailed(this.player, "MediaPlayer", "what=" + what + " extra=" + extra);
        }
        if (this.player.errorListener != null) {
            this.player.errorListener.onSourceFailed(this.player, "MediaPlayer", "what=" + what + " extra=" + extra);
        }
        return true;
    }
}
