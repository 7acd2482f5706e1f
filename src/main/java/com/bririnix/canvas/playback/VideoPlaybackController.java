/*
 * Wraps a VideoPlayer for canvas videos and receives its callbacks. playbackState holds the
 * session of the current video: StartPlaybackTask creates it, and onStopped clears it after saving
 * the stop position into the owner's adapter state. pendingAction holds a start that waits for the
 * player to report paused. setAudioActive switches audio by setting the player volume and
 * requesting or giving up audio focus, and mute and unmute also store the choice in the shared
 * VolumeState. Volume keys and audio focus changes feed into the same paths.
 */
package com.bririnix.canvas.playback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bririnix.android.R;
import com.bririnix.audio.VolumeState;
import com.bririnix.canvas.section.VodSection;
import com.bririnix.video.player.playback.HashtagClickListener;
import com.bririnix.video.player.playback.MentionClickEvent;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoPlayer;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.common.perf.PerfMarkers;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;

public final class VideoPlaybackController implements AudioManager.OnAudioFocusChangeListener, View.OnKeyListener, MentionClickEvent, HashtagClickListener {
    public VideoPlayer player;
    public PlaybackSession playbackState;
    /**
     * A start that PlaybackHandler deferred until onPaused. It runs once and is then cleared, and
     * the screen's pause drops it.
     */
    Runnable pendingAction;
    /**
     * Controls volume-key handling and whether autoplay items are unmuted when they start.
     */
    public boolean keyControlEnabled;
    /**
     * Set by CanvasPlaybackController; onStopped uses it to reach the adapter's item state.
     */
    CanvasPlaybackController owner;
    /**
     * Its hash keys the performance markers, so it must be set before the player reports paused or
     * started.
     */
    public String label;
    Context context;
    private final Animation fadeOutAnimation;
    private final AudioManager audioManager;
    UserSession userSession;

    public VideoPlaybackController(Context context, UserSession userSession) {
        this.context = context;
        this.fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.cover_photo_fade_out);
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.userSession = userSession;
    }

    private static String buildTrackingArgs(PlaybackSession session) {
        // Gives "url_hash=" followed by the String hash code of the video URL, so markers identify
        // a video without carrying its URL.
        return StringUtils.format("%s=%s", new Object[]{"url_hash", Integer.valueOf(session.item.videoSource.getUrl().hashCode())});
    }

    /**
     * Puts the cover photo back over the video and marks the session resumed so hideCover can undo
     * it; with no session it does nothing.
     */
    public final void showCover() {
        if (this.playbackState != null) {
            this.playbackState.holder.coverPhoto.clearAnimation();
            this.playbackState.holder.coverPhoto.setVisibility(View.VISIBLE);
            this.playbackState.resumed = true;
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, Object content) {
    }

    @Override
    public final void onBufferingUpdate(Object content, int percent) {
    }

    @Override
    public final void onFirstFrameRendered(Object content, long timestamp) {
        // content is the PlaybackSession that StartPlaybackTask passed to startVideo.
        PlaybackSession state = (PlaybackSession) content;
        state.started = true;
        state.holder.coverPhoto.startAnimation(this.fadeOutAnimation);
        state.holder.coverPhoto.setVisibility(View.INVISIBLE);
        // started tells hideCover that a frame exists. The cover fades out, then the cover photo's
        // listener under the media video binder id is removed.
        state.holder.coverPhoto.listeners.delete(R.id.listener_id_for_media_video_binder);
    }

    @Override
    public final void onVideoInfo(Object content, String message, int requestId, int width, float height, String protocol) {
    }

    @Override
    public final void onError(String message, String detail, Object content) {
    }

    public final void setMuted(boolean muted) {
        if (this.player != null) {
            this.player.setMuted(muted);
        }
    }

    @Override
    public final void onStopped(boolean clearSurface, boolean muteVideo) {
        // Needs a live session, which is cleared at the end of this method.
        this.playbackState.started = false;
        if (clearSurface) {
            this.playbackState.holder.coverPhoto.clearAnimation();
            this.playbackState.holder.coverPhoto.setVisibility(View.VISIBLE);
        }
        this.audioManager.abandonAudioFocus(this);
        CanvasPlaybackController host = this.owner;
        VodSection vodSection = this.playbackState.item;
        // The position is read before the session is dropped and stored as previousPage, which
        // PlaybackHandler passes as the start position the next time this item plays.
        int position = this.player.getCurrentPosition();
        host.host.getOrCreateState(vodSection).previousPage = position;
        this.playbackState = null;
    }

    /**
     * Undoes showCover. The cover fades only if a first frame was drawn, otherwise it stays up;
     * resumed is cleared in both cases.
     */
    public final void hideCover() {
        if (this.playbackState != null && this.playbackState.resumed) {
            if (this.playbackState.started) {
                this.playbackState.holder.coverPhoto.startAnimation(this.fadeOutAnimation);
                this.playbackState.holder.coverPhoto.setVisibility(View.INVISIBLE);
            }
            this.playbackState.resumed = false;
        }
    }

    @Override
    public final void onPaused(Object content) {
        // A start queued while the player was busy runs here, once.
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
        PerfLogger.getInstance().markers.markerPoint(PerfMarkers.CANVAS_VIDEO_PLAYBACK, this.label.hashCode(), "video_paused", buildTrackingArgs((PlaybackSession) content));
    }

    @Override
    public final void onSeeked(Object content, int position) {
    }

    @Override
    public final void onPlaybackStarted(Object content, long timestamp) {
        PerfLogger.getInstance().markers.markerPoint(PerfMarkers.CANVAS_VIDEO_PLAYBACK, this.label.hashCode(), "video_started_playing", buildTrackingArgs((PlaybackSession) content));
    }

    /**
     * Needs a player. Turning audio on requests AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE on the music
     * stream from API 19 on, and the plain transient gain before that. Turning it off sets the
     * volume to 0 and gives up focus.
     */
    final void setAudioActive(boolean active) {
        int gain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        if (active) {
            this.player.setVolume(1.0f);
            AudioManager audioManager = this.audioManager;
            if (Build.VERSION.SDK_INT >= 19) {
                gain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
            }
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, gain);
            return;
        }
        this.player.setVolume(0.0f);
        this.audioManager.abandonAudioFocus(this);
    }

    @Override
    public final void onResumed() {
        if (this.player != null && this.playbackState != null) {
            // Above API 23 the player is told the surface texture was updated before audio is
            // reapplied from the session flag.
            if (Build.VERSION.SDK_INT > 23) {
                this.player.onSurfaceTextureUpdated(null);
            }
            setAudioActive(this.playbackState.audioEnabled);
        }
    }

    @Override
    public final void onBufferingStart(Object content) {
    }

    public final PlaybackState getPlayerState() {
        // With no player the state reads as IDLE, which lets PlaybackHandler create one.
        return this.player != null ? this.player.getState() : PlaybackState.IDLE;
    }

    @Override
    public final void onBufferingEnd(Object content) {
    }

    public final VodSection getCurrentItem() {
        return this.playbackState != null ? this.playbackState.item : null;
    }

    /** Starts or resumes the loaded video. */
    public final void play() {
        if (this.player != null) {
            this.player.start();
        }
    }

    /** Pauses the playing video; the reason names what paused it (a scroll, a tap). */
    public final void pause(String reason, boolean userInitiated) {
        if (this.player != null) {
            this.player.pause(userInitiated);
        }
    }

    /** Stops the current video; the player then calls onStopped, which saves its position. */
    public final void stopPlayback(boolean clearSurface) {
        if (this.player != null) {
            this.player.stop(clearSurface);
        }
    }

    @Override
    public final void onCompleted(Object content) {
    }

    /**
     * Records audio on in the shared VolumeState and in the current session, then turns on volume
     * and focus; mute does the same with audio off.
     */
    public final void unmute() {
        VolumeState.instance.setAudioToggled(true);
        if (this.playbackState != null) {
            this.playbackState.audioEnabled = true;
        }
        setAudioActive(true);
    }

    @Override
    public final void onLooped(Object content) {
    }

    public final void mute() {
        VolumeState.instance.setAudioToggled(false);
        if (this.playbackState != null) {
            this.playbackState.audioEnabled = false;
        }
        setAudioActive(false);
    }

    /** The audio button's names for unmute and mute. */
    public final void enableAudio() {
        unmute();
    }

    public final void disableAudio() {
        mute();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // The codes are AudioManager's focus values. -2, a transient loss, silences the player;
        // -3, a loss that allows ducking, halves the volume; gains 1 to 4 restore full volume; and
        // -1, a permanent loss, mutes and records audio off. Other values are ignored, and a
        // player must exist.
        if (focusChange == -2) {
            this.player.setVolume(0.0f);
        } else if (focusChange == -3) {
            this.player.setVolume(0.5f);
        } else if (focusChange == 1 || focusChange == 2 || focusChange == 4 || focusChange == 3) {
            this.player.setVolume(1.0f);
        } else if (focusChange == -1) {
            mute();
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes a volume key press only while a session is playing and key control is enabled;
        // every other key returns false so normal handling applies.
        boolean playbackStarted = false;
        // Volume keys during playback: first press turns audio on, later ones adjust the stream
        if (this.player != null && this.playbackState != null && this.player.getState() == PlaybackState.PLAYING && event.getAction() == KeyEvent.ACTION_DOWN && this.keyControlEnabled && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            boolean isMuted = this.playbackState.audioEnabled;
            boolean autoplay = this.playbackState.item.autoplay;
            // When session audio is off and the item autoplays, the press only turns audio on and
            // leaves the system volume as it is; otherwise it steps the music stream.
            if (!isMuted && autoplay) {
                unmute();
            } else {
                playbackStarted = true;
            }
            if (playbackStarted) {
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                // Example: stepping down from volume 1 to 0 records audio off in VolumeState and
                // in the session. Any nonzero result sets VolumeState on without changing the
                // session flag.
                boolean volumeIsMuted = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
                VolumeState.instance.setAudioToggled(!volumeIsMuted);
                if (volumeIsMuted) {
                    this.playbackState.audioEnabled = false;
                }
            }
            return true;
        }
        return false;
    }
}
