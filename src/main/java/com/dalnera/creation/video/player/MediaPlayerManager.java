/*
 * Drives one clip's preview through a BasePlayer whose frames land on the renderer's
 * SurfaceTexture. To reach a time, it seeks somewhat before it, lets the player run, and catches
 * the right frame in onFrameAvailable; checkPosition handles seek completions, queued seeks and
 * backing off. Three playback modes steer that frame callback: SEEK and RESET halt at a target,
 * while LOOP plays to the trim end and jumps back to the start. Most state is read and written
 * under the inherited lock, which it shares with the surface driver that creates and releases the
 * player.
 */
package com.dalnera.creation.video.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.bririnix.video.player.core.BasePlayer;
import com.bririnix.video.player.core.SystemMediaPlayer;
import com.bririnix.video.player.core.PlayerReleaseListener;
import com.bririnix.video.player.core.PlayerStateListener;
import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.render2.FullRenderer;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.creation.video.ui.overlay.PlaybackOverlay;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.IconAnimationStyle;
import com.dalnera.ui.widget.slideouticon.SlideOutIconConfig;
import com.dalnera.util.creation.TextureMatrixUtil;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;

public final class MediaPlayerManager extends VideoPlayerController implements PlayerStateListener, PlayerReleaseListener {
    public BasePlayer mediaPlayer;
    /**
     * Set on the first toggleSound of this instance, so the stored hint countdown drops at most
     * once per instance.
     */
    private boolean audioNuxShown;
    /**
     * True once a seek has landed on its frame, and cleared whenever a new seek starts; resume()
     * and canResume() start looping only when it is set.
     */
    public boolean surfaceReady;
    /**
     * Asks onFrameAvailable to start looping as soon as the running seek lands.
     */
    private boolean resumePending;
    /**
     * How far before the target the last seek aimed, in ms: 200 on a fresh seek, plus 1000 on each
     * retry.
     */
    private int seekOffset;
    /**
     * Last position read in onFrameAvailable; volatile so it can be read without taking the lock.
     */
    public volatile int currentPosition = -1;
    /**
     * True while a fresh seek is in flight; a further fresh seek is refused and queued in
     * pendingSeek until checkPosition clears this flag.
     */
    public boolean seekPending = false;
    /**
     * The time the current seek must reach, or -1 for none; seekTo ignores a request equal to it.
     */
    public int targetPosition = -1;
    /**
     * A seek that arrived while another was in flight, or -1 for none.
     */
    private int pendingSeek = -1;
    /**
     * SEEK halts at the target and enables drawing, RESET halts there without enabling drawing,
     * and LOOP plays on and wraps at the trim end.
     */
    private int playbackMode = PlaybackMode.SEEK;
    private final Context context;
    /**
     * True while halted: pause() clears it when looping starts, and stopPlayback, resume and the
     * driver's attach set it.
     */
    public boolean playing;
    private MediaPlayerDriver driver;
    private boolean showAudioNux;
    /**
     * True while the sound is on: toggleSound sets it along with volume 1, and showSoundOff clears
     * it along with volume 0.
     */
    private boolean audioMuted;
    private UserSession userSession;

    public MediaPlayerManager(Context context, PlaybackOverlay overlayView, PreviewRenderer previewRenderer, FullRenderer fullRenderer, MediaCallback mediaCallback, boolean showAudioNux, boolean audioMuted, UserSession userSession) {
        super(overlayView);
        this.context = context;
        this.playing = true;
        // No player is created here; the driver's surface callbacks call prepare() and attach the
        // player.
        this.driver = new SurfaceState(this, previewRenderer, fullRenderer, mediaCallback);
        this.showAudioNux = showAudioNux;
        this.audioMuted = audioMuted;
        this.userSession = userSession;
    }

    /**
     * Toggles the loop. From halted, canResume() starts the loop and returns true, so nothing more
     * runs. While looping, canResume() returns false and the clip halts, or, with showAudioNux
     * set, only the sound toggles.
     */
    @Override
    public final void resume() {
        synchronized (this.lock) {
            if (this.prepared && !canResume()) {
                if (this.showAudioNux) {
                    toggleSound();
                } else {
                    hideControls();
                    this.playing = true;
                    // With a landed frame the player can simply pause; otherwise a seek back to
                    // trim start is still needed to put a frame on screen.
                    if (this.surfaceReady) {
                        this.mediaPlayer.pause();
                    } else {
                        enterPausedState();
                    }
                    if (this.frameTarget != null) {
                        this.frameTarget.onPlaybackStopped();
                    }
                    showWithAnimation();
                }
            }
        }
    }

    /**
     * Starts a fresh seek, optionally showing the loading view. The player is muted while the seek
     * runs because seekToPosition plays through the frames before the target.
     */
    private void seekTo(int position, boolean showOverlay) {
        if (position != this.targetPosition) {
            Integer.valueOf(position);
            if (showOverlay) {
                updateOverlay();
                showControls();
            }
            // Cleared first so that canResume() and resume() wait for this seek's frame.
            this.surfaceReady = false;
            if (seekToPosition(position, true)) {
                this.targetPosition = position;
                this.mediaPlayer.setVolume(0.0f);
                return;
            }
            // Player not ready yet; the seek is replayed once the current one completes.
            this.pendingSeek = position;
        }
    }

    /**
     * Does nothing unless the player is running. Clearing targetPosition before the rewind lets
     * seekTo go ahead even when the old target was already the trim start.
     */
    @Override
    public final void stopPlayback(boolean rewind) {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            if (this.showAudioNux) {
                resetControls();
            }
            this.targetPosition = -1;
            if (rewind) {
                this.playbackMode = PlaybackMode.SEEK;
                seekTo(this.mediaItem.startMs, false);
            }
            showWithAnimation();
            this.playing = true;
            if (this.frameTarget != null) {
                this.frameTarget.onPlaybackStopped();
            }
            updateOverlay();
        }
    }

    @Override
    public final void toggleSound() {
        if (this.audioMuted) {
            showSoundOff();
            return;
        }
        // A clip without audio stays silent and shows the silent-audio message, leaving audioMuted
        // false.
        if (this.mediaConfig.hasNoAudio) {
            if (this.overlayView != null) {
                PlaybackOverlay overlay = this.overlayView;
                if (overlay.soundIconView != null) {
                    PlaybackOverlay.showSoundIcon(overlay, overlay.soundIconView.getResources().getDrawable(R.drawable.soundoff), overlay.soundIconView.getResources().getString(R.string.nux_silent_audio_text), IconAnimationStyle.MESSAGE);
                }
            }
        } else {
            this.audioMuted = true;
            this.mediaPlayer.setVolume(1.0f);
            if (this.overlayView != null) {
                PlaybackOverlay overlay = this.overlayView;
                if (overlay.soundIconView != null) {
                    PlaybackOverlay.showSoundIcon(overlay, overlay.soundIconView.getResources().getDrawable(R.drawable.soundon), null, IconAnimationStyle.ICON_ONLY);
                }
            }
        }
        // Example: a stored countdown of 3 becomes 2 on the first toggle, and pause() shows the
        // audio-toggle message only while the countdown is above zero.
        if (!this.audioNuxShown) {
            this.audioNuxShown = true;
            AnalyticsPrefs prefs = AnalyticsPrefs.getInstance();
            AnalyticsPrefs currentPrefs = AnalyticsPrefs.getInstance();
            int defaultCount = SlideOutIconConfig.DEFAULT_NUX_COUNT;
            prefs.prefs.edit().putInt("creation_audio_toggle_nux_countdown", currentPrefs.prefs.getInt("creation_audio_toggle_nux_countdown", defaultCount) - 1).apply();
        }
    }

    @Override
    public final void onPlayerReady(BasePlayer basePlayer) {
    }

    @Override
    public final void onPlayerProgress(BasePlayer basePlayer, int progress) {
        checkPosition(this, basePlayer);
    }

    /**
     * Jumps back to the trim start and plays, unless a seek is in flight and would be disturbed.
     */
    @Override
    public final void onPlayerReleased(BasePlayer basePlayer) {
        synchronized (this.lock) {
            if (this.prepared && !this.seekPending) {
                this.mediaPlayer.seekTo(this.mediaItem.startMs);
                this.mediaPlayer.start();
            }
        }
    }

    // Seeks ahead of the wanted position so the exact frame can be caught in onFrameAvailable;
    // each retry backs off another second.
    private boolean seekToPosition(int position, boolean freshSeek) {
        // Returns false if no player is prepared or, for a fresh seek, if one is already in
        // flight. Example: a target of 5000 aims at 4800, then 3800, then 2800 on retries; the aim
        // is clamped at 0, so a target of 300 aims at 100 and then 0.
        synchronized (this.lock) {
            boolean seeked;
            if (this.prepared) {
                if (freshSeek) {
                    if (this.seekPending) {
                        return false;
                    } else {
                        this.seekPending = true;
                        this.seekOffset = 200;
                    }
                } else {
                    this.seekOffset += 1000;
                }
                position = Math.max(position - this.seekOffset, 0);
                Integer.valueOf(position);
                // The player is started before seeking so that frames keep reaching
                // onFrameAvailable, which decides when the target is reached.
                this.mediaPlayer.start();
                this.mediaPlayer.seekTo(position);
                seeked = true;
            } else {
                seeked = false;
            }
            return seeked;
        }
    }

    /**
     * Starts playback in LOOP mode from wherever the player stands, and onFrameAvailable later
     * wraps it at the trim end. Volume is 1 unless showAudioNux is set with the sound off; then it
     * plays silent and shows the audio-toggle message while the countdown lasts.
     */
    @Override
    public final void pause() {
        this.playing = false;
        this.mediaPlayer.start();
        this.playbackMode = PlaybackMode.LOOP;
        if (!this.showAudioNux || this.audioMuted) {
            this.mediaPlayer.setVolume(1.0f);
        } else {
            this.mediaPlayer.setVolume(0.0f);
            AnalyticsPrefs prefs = AnalyticsPrefs.getInstance();
            int defaultCount = SlideOutIconConfig.DEFAULT_NUX_COUNT;
            if (prefs.prefs.getInt("creation_audio_toggle_nux_countdown", defaultCount) > 0 && this.overlayView != null) {
                PlaybackOverlay overlay = this.overlayView;
                if (overlay.soundIconView != null) {
                    PlaybackOverlay.showSoundIcon(overlay, overlay.soundIconView.getResources().getDrawable(R.drawable.soundoff), overlay.soundIconView.getResources().getString(R.string.nux_audio_toggle_text), IconAnimationStyle.NUX);
                }
            }
        }
        if (this.frameTarget != null) {
            this.frameTarget.onPlaybackStarted();
        }
        // Media without audio always ends muted with the sound-off icon, whatever the branch above
        // chose.
        if (this.mediaConfig.hasNoAudio) {
            showSoundOff();
        }
    }

    /**
     * Returns -1 when no player is prepared.
     */
    @Override
    public final int getPosition() {
        int h;
        synchronized (this.lock) {
            if (this.prepared) {
                h = this.mediaPlayer.getCurrentPosition();
            } else {
                h = -1;
            }
        }
        return h;
    }

    /**
     * Runs on each player progress report, under the lock. It ends the in-flight seek, then either
     * replays a queued seek, gives up backing off, or retries when the player landed past the
     * target.
     */
    public static void checkPosition(MediaPlayerManager mediaPlayerManager, BasePlayer basePlayer) {
        synchronized (mediaPlayerManager.lock) {
            if (mediaPlayerManager.prepared) {
                mediaPlayerManager.seekPending = false;
                Integer.valueOf(basePlayer.getCurrentPosition());
                if (mediaPlayerManager.pendingSeek != -1) {
                    int seekPosition = mediaPlayerManager.pendingSeek;
                    mediaPlayerManager.pendingSeek = -1;
                    mediaPlayerManager.seekTo(seekPosition, true);
                } else if (mediaPlayerManager.targetPosition - mediaPlayerManager.seekOffset < -3000) {
                    mediaPlayerManager.targetPosition = basePlayer.getCurrentPosition();
                    if (mediaPlayerManager.progressListener != null) {
                    }
                } else if (basePlayer.getCurrentPosition() > mediaPlayerManager.targetPosition + 100) {
                    mediaPlayerManager.seekToPosition(mediaPlayerManager.targetPosition, false);
                }
            }
        }
    }

    @Override
    public final void seekToStart() {
        // In SEEK mode, onFrameAvailable draws the landed frame and halts there.
        this.playbackMode = PlaybackMode.SEEK;
        seekTo(this.mediaItem.startMs, true);
    }

    @Override
    public final void seekToEnd() {
        this.playbackMode = PlaybackMode.SEEK;
        seekTo(this.mediaItem.endMs, true);
    }

    @Override
    public final boolean isSurfaceReady() {
        return this.driver.getRenderer().ready;
    }

    @Override
    public final void uploadFrame() {
        // Rebuilds the texture matrix from the media's crop, orientation and camera facing, and
        // refreshes the filters' time ranges.
        FullRenderer renderer = this.driver.getRenderer();
        renderer.mediaTransform.rotationMatrix.put(TextureMatrixUtil.getTextureMatrix(renderer.mediaInfo.cropRect, renderer.mediaInfo.orientation, renderer.mediaInfo.frontFacing));
        ((Buffer) renderer.mediaTransform.rotationMatrix).position(0);
        FullRenderer.updateFilterTimelines(renderer);
        synchronized (this.lock) {
            // A running player redraws on its own frames; a halted one needs an explicit render
            // request.
            if (this.prepared && !this.mediaPlayer.isPlaying()) {
                this.driver.getRenderer().drawEnabled = false;
                this.driver.previewRenderer.requestRender();
            }
        }
    }

    @Override
    public final boolean canResume() {
        // Returns false only when already looping. From halted with a landed frame, it starts
        // looping and hides the play button; otherwise it shows the loading view, seeks to trim
        // start and sets resumePending so onFrameAvailable starts the loop later.
        boolean resumable = true;
        if (this.playing) {
            if (this.surfaceReady) {
                pause();
                if (this.overlayView != null) {
                    PlaybackOverlay overlay = this.overlayView;
                    if (overlay.playButton != null && overlay.playButton.getVisibility() == View.VISIBLE) {
                        overlay.playButton.clearAnimation();
                        overlay.playButton.startAnimation(overlay.playButtonHideAnimation);
                    }
                }
            } else {
                showControls();
                updateOverlay();
                enterPausedState();
                this.resumePending = true;
            }
        } else {
            resumable = false;
        }
        return resumable;
    }

    @Override
    public final MediaPlayerDriver getDriver() {
        return this.driver;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // For each frame it records the position, finishes a SEEK or RESET once the target is
        // reached, wraps LOOP playback at the trim end, and always requests a render.
        if (this.driver != null) {
            synchronized (this.lock) {
                if (this.prepared) {
                    this.currentPosition = this.mediaPlayer.getCurrentPosition();
                    int end;
                    // Within 100 ms of the target counts as reached; overshooting retries the seek.
                    if ((this.playbackMode == PlaybackMode.SEEK || this.playbackMode == PlaybackMode.RESET) && this.currentPosition > this.targetPosition - 100) {
                        if (this.currentPosition > this.targetPosition + 100) {
                            seekToPosition(this.targetPosition, false);
                        } else {
                            // The target is reached, e.g. target 3000 with a frame anywhere from
                            // 2950 to 3100: the seek ends and the player halts on that frame.
                            this.seekPending = false;
                            this.mediaPlayer.pause();
                            if (this.showAudioNux) {
                                resetControls();
                            }
                            if (this.playbackMode == PlaybackMode.SEEK) {
                                this.driver.getRenderer().drawEnabled = true;
                            }
                            // A RESET that ended anywhere but the trim start seeks back to it
                            // before the player counts as ready.
                            if (this.playbackMode == PlaybackMode.RESET && this.targetPosition != this.mediaItem.startMs) {
                                enterPausedState();
                            } else {
                                this.surfaceReady = true;
                                hideControls();
                                // A resume requested during the seek starts looping now.
                                if (this.resumePending) {
                                    updateOverlay();
                                    pause();
                                    this.resumePending = false;
                                } else if (this.overlayView != null) {
                                    PlaybackOverlay overlay = this.overlayView;
                                    if (overlay.playButton != null) {
                                        overlay.playButton.clearAnimation();
                                        overlay.playButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    // Frames before endMs are drawn; the first frame at or past it sends playback
                    // back to trim start with a fresh seek, and the mode stays LOOP.
                    if (this.playbackMode == PlaybackMode.LOOP) {
                        end = this.mediaItem.endMs;
                        if (this.currentPosition < end) {
                            this.driver.getRenderer().drawEnabled = true;
                        } else {
                            seekToPosition(this.mediaItem.startMs, true);
                        }
                    }
                    this.driver.previewRenderer.requestRender();
                }
            }
        }
    }

    /**
     * Creates the player, chosen by an experiment flag, and points it at the media file. The
     * driver calls this before attaching a surface, and again on each resume, because release
     * discards the player.
     */
    public final void prepare() {
        if (AccessExperiments.exoplayerCreationFlowEnabled.getValue().booleanValue()) {
            this.mediaPlayer = BasePlayer.create(this.context, this.userSession);
        } else {
            this.mediaPlayer = new SystemMediaPlayer();
        }
        try {
            this.mediaPlayer.setDataSource(Uri.fromFile(new File(this.mediaItem.filePath)), this.mediaConfig.sourceType, false, "");
            this.mediaPlayer.completionListener = this;
        } catch (IOException e) {
        }
    }

    /**
     * Mutes the player and shows the sound-off icon; does nothing when no player exists.
     */
    private void showSoundOff() {
        if (this.mediaPlayer != null) {
            this.audioMuted = false;
            this.mediaPlayer.setVolume(0.0f);
            if (this.overlayView != null) {
                PlaybackOverlay overlay = this.overlayView;
                if (overlay.soundIconView != null) {
                    PlaybackOverlay.showSoundIcon(overlay, overlay.soundIconView.getResources().getDrawable(R.drawable.soundoff), null, IconAnimationStyle.ICON_ONLY);
                }
            }
        }
    }

    /**
     * Seeks back to trim start in RESET mode without showing the loading view; onFrameAvailable
     * then halts there and shows the play button.
     */
    private void enterPausedState() {
        this.playbackMode = PlaybackMode.RESET;
        seekTo(this.mediaItem.startMs, false);
    }
}
