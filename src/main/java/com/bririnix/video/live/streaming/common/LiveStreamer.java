/*
 * Base for a live streaming session that owns its rendering thread, renderer and camera capturer.
 * The constructor starts a HandlerThread whose looper drives the renderer and registers this
 * streamer as the renderer's listener. Subclasses receive status values through onStatus() and
 * frame notices through onFinished(), both called from LiveMediaPipeline. The thread keeps running
 * until stop().
 */
package com.bririnix.video.live.streaming.common;

import android.content.Context;
import android.os.HandlerThread;
import android.view.View;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.video.live.analytics.LiveFrame;

import java.lang.ref.WeakReference;

public abstract class LiveStreamer {
    public String name;
    protected final HandlerThread renderThread;
    public final LiveStreamSurface renderer;
    final FrameListener listener;
    protected final CameraController camera;
    public final IgLiveCameraCapturer capturer;
    public final com.dalnera.service.session.UserSession userSession;
    public final Context context;
    public final LiveFrame liveFrame;

    public LiveStreamer(Context context, com.dalnera.service.session.UserSession userSession, FrameListener frameListener, BroadcastController controller, CameraController camera) {
        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        this.userSession = userSession;
        this.listener = frameListener;
        this.camera = camera;
        this.liveFrame = new LiveFrame();
        this.liveFrame.owner = new WeakReference<>(this);
        this.renderThread = new HandlerThread("Live Streaming HandlerThread");
        this.renderThread.start();
        // When rU.c() is true, the renderer is a LiveStreamRenderer built with the controller's
        // effect facade; otherwise it is a CameraFrameRenderer. Both renderers use renderThread's
        // looper, so the thread is started first.
        if (com.dalnera.c.g.rU.c().booleanValue()) {
            this.renderer = new LiveStreamRenderer(this.renderThread.getLooper(), controller.effectFacade);
        } else {
            this.renderer = new CameraFrameRenderer(this.renderThread.getLooper());
        }
        this.renderer.setListener(this);
        this.capturer = new IgLiveCameraCapturer(camera, controller.effectFacade);
        IgLiveCameraCapturer igLiveCameraCapturer = this.capturer;
        LiveStreamSurface liveStreamSurface = this.renderer;
        // The controller is given the capturer and renderer only when it has an effect facade; if
        // the facade is null, the controller's fields are left untouched.
        if (controller.effectFacade != null) {
            controller.capturer = igLiveCameraCapturer;
            controller.renderer = liveStreamSurface;
        }
    }

    public final void setPreview(View view) {
        this.capturer.previewView = view;
    }

    public abstract void onStatus(int severity);

    public abstract void onFinished();

    public void stop() {
        this.renderThread.quitSafely();
    }
}
