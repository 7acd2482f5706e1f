package com.bririnix.video.live.streaming.controller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.codec.VideoConfig;
import com.bririnix.video.common.BaseRtcSession;
import com.bririnix.video.live.livewith.fragment.IgLiveWithGuestFragment;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.bririnix.video.live.streaming.common.BroadcastController;
import com.bririnix.video.live.streaming.common.BroadcastException;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.FrameListener;
import com.bririnix.video.live.streaming.common.LiveStreamSurface;
import com.bririnix.video.live.streaming.common.LiveStreamer;
import com.bririnix.video.live.streaming.common.CameraFrameRenderer;
import com.dalnera.common.async.Callback;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.concurrent.SerialScheduler;
import com.dalnera.service.session.UserSession;

/**
 * The streaming controller of a live-with guest: streams the guest's camera into the broadcast's
 * RTC session. The camera opens on the preview surface once the RTC leg is up; the preview
 * renderer (renderer) and the stream's input (videoInput) get the camera's and the surface's
 * sizes; the stream pauses and resumes with the connection; a failure shows on the guest screen
 * and closes it, and the end of the broadcast releases the session and shows the end screen.
 */
public class GuestStreamingController extends LiveStreamer {
    /** How long the RTC leg may take to come up, in ms. */
    static final long START_TIMEOUT_MS = 30000L;

    public final IgLiveWithGuestFragment guestFragment;
    public final LiveWithLogger reporter;
    public final Handler handler;
    /** Draws the camera into the RTC session's video source. */
    public final LiveStreamSurface videoInput;
    public final SerialScheduler timeoutHandler = SerialScheduler.getInstance();
    /** Fails the broadcast when the RTC leg did not come up in time. */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onBroadcastFailure(BroadcastFailureType.RtcSessionFailure, "startTimeout", "RTC session did not start");
        }
    };
    public RtcBroadcastSession session;
    public Surface surface;
    /** The preview is surfaceRatio times as tall as the surface it is shown in. */
    public int surfaceRatio = 1;
    public int previewWidth;
    public int previewHeight;
    /** The camera to open, as a Camera.CameraInfo facing: the front one at first. */
    public int cameraRotation = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    /** Whether the guest screen is paused (camera closed). */
    public boolean paused;
    /** Whether the stream is paused for a lost connection. */
    public boolean streamPaused;
    /** Set once the broadcast ended or failed. */
    public boolean stopped;
    private long lastFrameReport;

    public GuestStreamingController(Context context, UserSession userSession, FrameListener frameListener,
            BroadcastController controller, CameraController camera, IgLiveWithGuestFragment guestFragment,
            LiveWithLogger reporter) {
        super(context, userSession, frameListener, controller, camera);
        this.guestFragment = guestFragment;
        this.reporter = reporter;
        this.handler = new Handler(this.renderThread.getLooper());
        this.videoInput = new CameraFrameRenderer(this.renderThread.getLooper());
        this.videoInput.setListener(this);
    }

    /** The video settings at the preview's size, used until the RTC leg exists. */
    public static VideoConfig getDefaultConfig(GuestStreamingController controller) {
        return new VideoConfig("H264", controller.previewWidth, controller.previewHeight, true, new SessionInfo());
    }

    /** Joins the broadcast over the given RTC session; the camera opens once it is up. */
    public void start(BaseRtcSession<?> rtcSession) {
        this.stopped = false;
        this.session = new RtcBroadcastSession(getDefaultConfig(this));
        this.timeoutHandler.schedule(this.timeoutRunnable, START_TIMEOUT_MS);
        WebRtcSessionTask ready = new WebRtcSessionTask(this);
        try {
            this.session.start(rtcSession);
            this.timeoutHandler.cancel(this.timeoutRunnable);
            ready.onComplete();
        } catch (RuntimeException e) {
            ready.onFailure(e);
        }
    }

    /** Opens the camera into the preview surface (restarting the preview when it was paused). */
    public static void openCamera(final GuestStreamingController controller, final boolean previewPaused) {
        if (controller.surface == null || controller.stopped) {
            return;
        }
        controller.renderer.attachSurface(controller.surface, new Callback<SurfaceTexture>() {
            @Override
            public void onSuccess(SurfaceTexture texture) {
                new CameraTextureCallback(controller, previewPaused).onSuccess(texture);
            }

            @Override
            public void onFailure(Exception exception) {
                controller.onBroadcastFailure(BroadcastFailureType.CameraFailure, "openCamera", exception.getMessage());
            }
        });
    }

    /** Sends video again. */
    public void resumeStreaming() {
        if (this.session != null && !this.paused && !this.stopped) {
            this.session.resume();
        }
    }

    /** Stops sending video until {@link #resumeStreaming}. */
    public void pauseStreaming() {
        if (this.session != null) {
            this.session.pause();
        }
    }

    public void onBroadcastFailure(BroadcastFailureType type, String step, String message) {
        this.reporter.logError(step, message, type.name(), true);
        onBroadcastFailure(new BroadcastException(type, step, message));
    }

    /** Ends the guest's stream for the failure: the guest screen shows it and closes. */
    public void onBroadcastFailure(BroadcastException exception) {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        this.timeoutHandler.cancel(this.timeoutRunnable);
        pauseStreaming();
        BackgroundExecutor.post(new ErrorReportRunnable(this, exception));
    }

    /** The broadcast ended: the renderer's outputs stop, the session is released, then the end screen shows. */
    public void endBroadcast() {
        this.stopped = true;
        this.timeoutHandler.cancel(this.timeoutRunnable);
        this.renderer.setCallback(new ReleaseSessionTask(this));
    }

    /** Lets go of the renderer and of the RTC session, if it is still held. */
    public void release() {
        this.renderer.release();
        if (this.session != null) {
            this.session.release(false, (com.dalnera.common.async.CompletionCallback) null);
            this.session = null;
        }
    }

    @Override
    public void onStatus(int severity) {
        this.reporter.logError("capture", "status", Integer.toString(severity), false);
    }

    /** A frame was drawn: once a second its stats, with the streamed time, go to the frame listener. */
    @Override
    public void onFinished() {
        long now = SystemClock.elapsedRealtime();
        if (this.session != null && now - this.lastFrameReport >= 1000L) {
            this.lastFrameReport = now;
            this.liveFrame.elapsed = this.session.elapsed
                    + (this.session.startTimestamp >= 0 ? now - this.session.startTimestamp : 0L);
            this.liveFrame.update();
        }
    }
}
