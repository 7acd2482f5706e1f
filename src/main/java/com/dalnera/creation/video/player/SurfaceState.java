/*
 * Ties the manager's player to the lifecycle of the preview renderer's surface. Creating the
 * surface or resuming builds a player and attaches it to a Surface over the renderer's
 * SurfaceTexture; pausing or destroying the surface releases both. Attaching registers the manager
 * for frames and player events and leaves it prepared, halted and with no target.
 */
package com.dalnera.creation.video.player;

import android.view.Surface;

import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.bririnix.video.player.core.BasePlayer;
import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.preview.RenderState;
import com.bririnix.video.render2.FullRenderer;
import com.dalnera.common.errorreporting.ErrorLogger;

final class SurfaceState extends MediaPlayerDriver {
    final MediaPlayerManager manager;
    private FullRenderer decoder;
    private MediaCallback mediaService;
    private Surface surface;

    public SurfaceState(MediaPlayerManager mediaPlayerManager, PreviewRenderer previewRenderer, FullRenderer fullRenderer, MediaCallback mediaCallback) {
        super(mediaPlayerManager, previewRenderer);
        this.manager = mediaPlayerManager;
        this.decoder = fullRenderer;
        this.mediaService = mediaCallback;
        // The renderer is installed into the preview here, before any surface callback arrives.
        previewRenderer.setRenderer(this.decoder);
    }

    @Override
    public final void onSurfaceCreated() {
        this.mediaService.onCancel();
        this.previewRenderer.setState(RenderState.ACTIVE);
        this.manager.prepare();
        attachPlayer();
        // Media info is handed to the renderer only on surface creation; onResume keeps the
        // earlier media info.
        this.decoder.setMediaInfo(this.manager.mediaItem);
    }

    @Override
    public final void onRenderStarted() {
        // Drawing stays off until onFrameAvailable enables it for a landed or looping frame.
        this.decoder.drawEnabled = false;
        if (this.manager.frameTarget != null) {
            // Each listener is told only if set, with the manager's handler.
            com.facebook.tools.dextr.runtime.a.e.a(this.manager.handler, new FrameTargetNotifier(this), -323846315);
        }
        if (this.manager.mediaSource != null) {
            com.facebook.tools.dextr.runtime.a.e.a(this.manager.handler, new MediaSourceNotifier(this), 1594704562);
        }
    }

    @Override
    public final void onPause() {
        releasePlayer();
    }

    @Override
    public final void onSurfaceDestroyed() {
        releasePlayer();
    }

    @Override
    public final void onResume() {
        this.manager.prepare();
        attachPlayer();
    }

    @Override
    public final FullRenderer getRenderer() {
        return this.decoder;
    }

    private void attachPlayer() {
        synchronized (this.manager.lock) {
            // Must follow the manager's prepare(), which creates the player this Surface is given
            // to.
            this.surface = new Surface(this.decoder.surfaceTexture);
            this.manager.mediaPlayer.setSurface(this.surface);
            this.decoder.surfaceTexture.setOnFrameAvailableListener(this.manager);
            this.manager.mediaPlayer.preparedListener = this.manager;
            this.manager.mediaPlayer.seekListener = this.manager;
            // Starts muted; only pause() or toggleSound() raise the volume.
            this.manager.mediaPlayer.setVolume(0.0f);
            try {
                this.manager.mediaPlayer.prepare();
                this.manager.playing = true;
                this.manager.prepared = true;
                this.manager.surfaceReady = false;
                // Cleared so the first seekTo after attaching is never skipped as a repeat.
                this.manager.targetPosition = -1;
            } catch (IllegalStateException e) {
                ErrorLogger.getInstance().report("MediaPlayerManager", "Error during MediaPlayer prepare", e, true, 1);
                // Reported, then rethrown so the caller sees the failure.
                throw e;
            }
        }
        com.facebook.tools.dextr.runtime.a.e.a(this.manager.handler, new PreparedNotifier(this), 1162737978);
    }

    /**
     * Does nothing unless prepared, so both onPause and onSurfaceDestroyed can call it. Clearing
     * prepared and seekPending under the lock first stops the manager's callbacks from touching
     * the player.
     */
    private void releasePlayer() {
        synchronized (this.manager.lock) {
            if (this.manager.prepared) {
                this.manager.prepared = false;
                this.manager.seekPending = false;
                if (this.manager.mediaPlayer != null) {
                    BasePlayer basePlayer = this.manager.mediaPlayer;
                    basePlayer.setSurface((Surface) null);
                    basePlayer.completionListener = null;
                    basePlayer.seekListener = null;
                    basePlayer.release();
                }
                this.manager.mediaPlayer = null;
                if (this.surface != null) {
                    this.surface.release();
                    this.surface = null;
                }
            }
        }
    }
}
