package com.bririnix.video.render2;

import android.content.Context;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.preview.RenderState;

/**
 * The base of a video preview's player that draws the clip through a FullRenderer on a
 * PreviewRenderer's surface. Once the surface exists, the player is prepared off the GL thread
 * (prepare(), then onStart()), and the listener hears of it; the subclass seeks (seekTo) and
 * signals seekSignal when a seek landed and frameSignal for each frame, which is then drawn.
 * pause() and resume() stop and restart the drawing; release() ends the player.
 */
public abstract class ClickableSpanBase extends RenderController {
    /** A flag that one thread sets and others wait for. */
    public static class Signal {
        private boolean signalled;

        public synchronized void signal() {
            this.signalled = true;
            notifyAll();
        }

        public synchronized void reset() {
            this.signalled = false;
        }

        /** Waits at most timeoutMs for the signal; true when it came. */
        public synchronized boolean await(long timeoutMs) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMs;
            while (!this.signalled) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                wait(left);
            }
            return true;
        }
    }

    protected final Object lock = new Object();
    /** Set while the player is prepared and not released; guarded by lock. */
    protected boolean active;
    protected boolean frameReady;
    /** Playback should go on once the next seek has landed. */
    protected boolean resumeRequested;
    /** The player was stopped while it was still being prepared; guarded by lock. */
    protected boolean stopRequested;
    protected final PreviewRenderer previewRenderer;
    protected final FullRenderer renderer;
    protected final Context context;
    protected final PendingMediaItem media;
    protected final RenderListener listener;
    protected final Signal seekSignal = new Signal();
    /** Each frame signalled here is drawn on the preview. */
    protected final Signal frameSignal = new Signal() {
        @Override
        public synchronized void signal() {
            super.signal();
            previewRenderer.requestRender();
        }
    };

    public ClickableSpanBase(PreviewRenderer previewRenderer, FullRenderer fullRenderer, Context context,
            MediaCallback mediaCallback, PendingMedia pendingMedia, RenderListener listener, float aspectRatio,
            boolean autoPlay) {
        this.previewRenderer = previewRenderer;
        this.renderer = fullRenderer;
        this.context = context;
        this.media = pendingMedia.stitchedVideoInfo;
        this.listener = listener;
        this.resumeRequested = autoPlay;
        new com.bririnix.video.preview.RenderController(previewRenderer) {
            @Override
            public void onSurfaceCreated() {
                startPlayer();
            }

            @Override
            public void onRenderStarted() {
            }

            @Override
            public void onPause() {
                pause();
            }

            @Override
            public void onSurfaceDestroyed() {
                stopPlayer();
            }

            @Override
            public void onResume() {
                resume();
            }
        };
        previewRenderer.setRenderer(fullRenderer);
    }

    /** Prepares the player off the GL thread; the renderer's surface texture exists by now. */
    final void startPlayer() {
        synchronized (lock) {
            stopRequested = false;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean prepared = prepare();
                boolean cancelled;
                synchronized (lock) {
                    if (!prepared) {
                        listener.onPlaybackError();
                        return;
                    }
                    cancelled = stopRequested;
                    if (!cancelled) {
                        active = true;
                        frameReady = false;
                    }
                }
                if (cancelled) {
                    markFinished();
                    releasePlayer();
                    return;
                }
                onStart();
                listener.onPlaybackPrepared();
                if (resumeRequested && !listener.isSuspended()) {
                    resume();
                }
            }
        }, "VideoPreviewPlayer");
        thread.start();
    }

    final void stopPlayer() {
        synchronized (lock) {
            if (!active) {
                stopRequested = true;
                return;
            }
            active = false;
        }
        markFinished();
        releasePlayer();
        listener.onPlaybackStopped();
    }

    /** Draws the frames again; asked before the first frame landed, it waits for that frame. */
    public void resume() {
        synchronized (lock) {
            if (!active || !frameReady) {
                resumeRequested = true;
                return;
            }
            resumeRequested = false;
        }
        previewRenderer.setState(RenderState.ACTIVE);
        listener.onPlaybackStarted();
    }

    /** Stops drawing; the last frame stays on the surface. */
    public void pause() {
        synchronized (lock) {
            resumeRequested = false;
        }
        previewRenderer.setState(RenderState.INACTIVE);
        listener.onPlaybackPaused();
    }

    @Override
    public void release() {
        stopPlayer();
    }

    /** Called once the player is prepared. */
    protected abstract void onStart();

    /** Makes and prepares the player on the renderer's surface texture; false when it failed. */
    public abstract boolean prepare();

    protected abstract void releasePlayer();

    /** The player is ending: no more frames are drawn. */
    public abstract void markFinished();
}
