/*
 * Steps a muted MediaPlayer to a requested time by seeking a little before it, playing, and
 * pausing on the first decoded frame within 100 ms of the target. seekTo feeds requestSeek and
 * doSeek, while the player's callbacks onFrameAvailable, onSeekComplete and onCompletion accept
 * the frame or retry from further back. seekPending allows one seek at a time, and a request
 * refused meanwhile waits in pendingSeek until the seek completes.
 */
package com.bririnix.video.render2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.bririnix.video.preview.PreviewRenderer;

/** A video player that steps to frames by seeking a MediaPlayer. */
public final class VideoPlayer extends ClickableSpanBase implements SurfaceTexture.OnFrameAvailableListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener {

    /** The active MediaPlayer. */
    private MediaPlayer mediaPlayer;

    /** The Surface handed to the active MediaPlayer. */
    private Surface surface;

    /** How far before the target position to seek. */
    private int seekOffset;

    /**
     * Set when doSeek issues a seek and cleared by onSeekComplete or an accepted frame.
     */
    private boolean seekPending = false;
    /**
     * Once markFinished sets this, accepted frames no longer enable drawing, resume playback or
     * signal frameSignal.
     */
    private boolean stopped = false;

    /**
     * Target time in ms, and requestSeek drops a request equal to it.
     */
    private int lastPosition = -42;
    /**
     * Holds -1 when no refused request is waiting.
     */
    private int pendingSeek = -1;

    @Override
    public final void seekTo(int offset) {
        requestSeek(offset);
    }

    /**
     * Seeks to desired minus seekOffset and plays forward into the target. A user seek uses an
     * offset of 200 and each retry adds 1000, so target 5000 goes to 4800, then 3800, then 2800.
     * Refuses when inactive or a seek is pending.
     */
    private boolean doSeek(int desired, boolean userSeek) {
        synchronized (lock) {
            if (!active || this.seekPending) {
                return false;
            }
            this.seekPending = true;

            if (userSeek) {
                this.seekOffset = 200;
            } else {
                this.seekOffset += 1000;
            }
            int useOffset = desired - this.seekOffset;


            // Do the seek!
            Object[] objArr = new Object[1];
            objArr[0] = useOffset;
            this.mediaPlayer.start();
            this.mediaPlayer.seekTo(useOffset);
            return true;
        }
    }

    /**
     * A newer refused request overwrites the waiting one, so only the latest survives. seekSignal
     * is reset here and signaled when onFrameAvailable accepts a frame.
     */
    private void requestSeek(int offset) {
        if (offset == lastPosition) {
            return;
        }
        Object[] objArr = new Object[1];
        objArr[0] = offset;
        if (doSeek(offset, true)) {
            lastPosition = offset;
            seekSignal.reset();
        } else {
            this.pendingSeek = offset;
        }
    }

    /**
     * Also stops SurfaceRenderer.drawFrame from copying new frames to the output.
     */
    @Override
    public final void pause() {
        super.pause();
        this.renderer.drawEnabled = false;
    }

    /** See {@link ClickableSpanBase#ClickableSpanBase(PreviewRenderer, FullRenderer, Context,
     * MediaCallback, PendingMedia, RenderListener, float, boolean)}. */
    public VideoPlayer(PreviewRenderer previewRenderer, FullRenderer fullRenderer,
                      Context context, MediaCallback playerCallback, PendingMedia editor, RenderListener base,
                      float width, boolean lambda) {
        // Drawing stays off until a frame at the target is accepted.
        super(previewRenderer, fullRenderer, context, playerCallback, editor, base, width, lambda);
        // Start paused
        this.renderer.drawEnabled = false;
    }

    @Override
    protected final void onStart() {
        // NOTE: This is a derivative hook, no need for implementation.
    }

    @Override
    public final boolean prepare() {
        // Attempt to create, prepare, return false if fail
        this.mediaPlayer = new MediaPlayer();
        // On failure this returns false before the listeners or the surface are attached.
        try {
            mediaPlayer.setDataSource(media.filePath);
            mediaPlayer.prepare();
        } catch (Exception e) {
            return false;
        }

        // Route decoded frames to the renderer's surface texture and listen for seek events
        renderer.surfaceTexture.setOnFrameAvailableListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // Needs the renderer's SurfaceTexture, which is created in SurfaceRenderer.onSizeChanged.
        surface = new Surface(renderer.surfaceTexture);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setVolume(0, 0);
        return true;
    }

    @Override
    protected final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Detaches the player before the surface is released.
            mediaPlayer.setSurface(null);
            if (surface != null) {
                surface.release();
                surface = null;
            }
            mediaPlayer.release();
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer = null;
        }
    }

    @Override
    public final void markFinished() {
        stopped = true;
    }

    /**
     * The end position becomes the target and is sought again as a retry with a wider offset.
     */
    @Override
    public final void onCompletion(MediaPlayer player) {
        // Get position and attempt to seek
        lastPosition = player.getCurrentPosition();
        doSeek(lastPosition, false);
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (lock) {
            if (active) {
                Object[] objArr = new Object[2];
                objArr[0] = mediaPlayer.getCurrentPosition();
                objArr[1] = lastPosition;
                // For target 5000 this accepts positions 4901 to 5099, and pausing stops further
                // frames after that one.
                if (Math.abs(mediaPlayer.getCurrentPosition() - lastPosition) < 100) {
                    frameReady = true;
                    seekPending = false;
                    mediaPlayer.pause();
                    seekSignal.signal();
                    if (!stopped) {
                        renderer.drawEnabled = true;
                        if (resumeRequested) {
                            resume();
                        }
                    }
                } else if (mediaPlayer.getCurrentPosition() > lastPosition + 100) {
                    // The player overshot, e.g. 5200 for 5000. doSeek only proceeds once
                    // onSeekComplete has cleared seekPending.
                    doSeek(lastPosition, false);
                }
                if (!stopped)
                    frameSignal.signal();
            }
        }
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        synchronized (lock) {
            if (!active) return;

            seekPending = false;
            Object[] objArr = new Object[2];
            objArr[0] = mediaPlayer.getCurrentPosition();
            objArr[1] = lastPosition;
            // A parked request is replayed first, now that seekPending is clear.
            if (!(pendingSeek == -1)) {
                int lastSeek = pendingSeek;
                pendingSeek = -1;
                requestSeek(lastSeek);
            } else if (seekOffset < -3000) {
                lastPosition = mediaPlayer.getCurrentPosition();
            } else if (mediaPlayer.getCurrentPosition() > lastPosition + 100) {
                // Past the target - retry
                doSeek(lastPosition, false);
            }
        }
    }

}
