/*
 * Serves as the base for a player controller. It holds the media item and settings, the listeners,
 * a lock with a prepared flag that subclasses use to guard player access, and the playback
 * overlay. On top of the abstract transport it adds filmstrip handling and alias methods, plus
 * overlay helpers that each do nothing when the overlay or the view they touch is missing.
 */
package com.dalnera.creation.video.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.View;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.creation.video.ui.overlay.PlaybackOverlay;

public abstract class VideoPlayerController implements SurfaceTexture.OnFrameAvailableListener {
    public PlayerFrameCallback frameTarget;
    public MediaSourceListener mediaSource;
    public ControllerStateListener stateListener;
    public ProgressListener progressListener;
    public PendingMediaItem mediaItem;
    public PendingMedia mediaConfig;
    protected final Object lock = new Object();
    /**
     * Set only while a player is attached; read and written under lock.
     */
    protected boolean prepared = false;
    /**
     * Bound to the looper of the thread that constructs the controller, so that thread must have
     * one.
     */
    protected Handler handler = new Handler();
    PlaybackOverlay overlayView;

    protected VideoPlayerController(PlaybackOverlay overlayView) {
        this.overlayView = overlayView;
    }

    /** Set while the user drags the editor's filmstrip. */
    public boolean userScrolling;

    public abstract void stopPlayback(boolean rewind);

    /** A filmstrip drag stops playback while it lasts, so the frame follows the finger. */
    public void setUserScrolling(boolean scrolling) {
        this.userScrolling = scrolling;
        // Only the start of a drag stops playback; its end does nothing here.
        if (scrolling) {
            stopPlayback(false);
        }
    }

    /** The filmstrip moved: redraw the current frame with the filters' new time ranges. */
    public void onFilmstripScrolled() {
        refresh();
    }

    /** Redraws the current frame (after the media's settings changed, as the album's mute). */
    public void refresh() {
        // Skipped until the renderer reports ready.
        if (isSurfaceReady()) {
            uploadFrame();
        }
    }

    /** The quick capture preview's names: getPosition, resume or pause, refresh. */
    public final int getCurrentPosition() {
        return getPosition();
    }

    public final void setPlaying(boolean playing) {
        if (playing) {
            resume();
        } else {
            pause();
        }
    }

    public final void refreshFrame() {
        refresh();
    }

    public abstract void toggleSound();

    public abstract void resume();

    public abstract void pause();

    public abstract int getPosition();

    public abstract void seekToStart();

    public abstract void seekToEnd();

    public abstract boolean isSurfaceReady();

    public abstract void uploadFrame();

    public abstract boolean canResume();

    public abstract MediaPlayerDriver getDriver();

    /**
     * Shows the play button with its show animation, cancelling any running animation first.
     */
    protected final void showWithAnimation() {
        if (this.overlayView != null) {
            PlaybackOverlay overlay = this.overlayView;
            if (overlay.playButton != null) {
                overlay.playButton.clearAnimation();
                overlay.playButton.setVisibility(View.VISIBLE);
                overlay.playButton.startAnimation(overlay.playButtonShowAnimation);
            }
        }
    }

    protected final void updateOverlay() {
        if (this.overlayView != null) {
            this.overlayView.update();
        }
    }

    /**
     * Shows the loading view; hideControls makes it INVISIBLE again, so it keeps its layout space.
     */
    protected final void showControls() {
        if (this.overlayView != null) {
            PlaybackOverlay overlay = this.overlayView;
            if (overlay.loadingView != null) {
                overlay.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected final void hideControls() {
        if (this.overlayView != null) {
            PlaybackOverlay overlay = this.overlayView;
            if (overlay.loadingView != null) {
                overlay.loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stops the sound icon's animation and dismisses the icon.
     */
    protected final void resetControls() {
        if (this.overlayView != null) {
            PlaybackOverlay aVar = this.overlayView;
            if (aVar.soundIconView != null) {
                aVar.soundIconAnimator.stop();
                aVar.soundIconView.dismiss();
            }
        }
    }
}
