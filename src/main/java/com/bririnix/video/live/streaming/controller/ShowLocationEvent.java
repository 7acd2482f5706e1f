package com.bririnix.video.live.streaming.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.video.live.analytics.LiveBroadcastLogger;
import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.live.streaming.common.BroadcastController;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.FrameListener;
import com.bririnix.video.live.streaming.common.FrameTask;
import com.bririnix.video.live.streaming.common.LiveStreamSurface;
import com.bririnix.video.live.streaming.common.LiveStreamer;
import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.dalnera.common.async.CompletionCallback;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * Base of the broadcaster's streaming controller. It holds the RTMP session that carries the
 * stream (liveBroadcast) and the RTC leg of a live-with (rtcSession), starts and stops the RTMP
 * session with the renderer's outputs, hands the opened camera's size to the renderer, passes the
 * drawn frames' stats to the frame listener, and sends camera and session failures to
 * {@link #onFailure}.
 */
public abstract class ShowLocationEvent extends LiveStreamer {
    public final LiveBroadcastLogger logger;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The RTMP session, from {@link #startSession} until the broadcast ends. */
    public LiveBroadcastSession liveBroadcast;
    /** The RTC leg while a guest is on the broadcast; null otherwise. */
    public RtcBroadcastSession rtcSession;
    /** Gets the outputs of each session that initializes: the renderer. */
    public LiveStreamSurface broadcastListener;
    /** The listener of the RTMP session; camera losses are reported to it as stream errors. */
    public com.facebook.w.a.bb streamingListener;
    /** Whether the host screen is paused (camera closed). */
    public boolean paused;
    /** The display orientation of the camera preview, in degrees. */
    public int orientation;
    private long lastFrameReport;

    protected ShowLocationEvent(Context context, UserSession userSession, FrameListener frameListener,
            BroadcastController controller, CameraController camera, LiveBroadcastLogger logger) {
        super(context, userSession, frameListener, controller, camera);
        this.logger = logger;
        this.broadcastListener = this.renderer;
    }

    /**
     * Prepares the RTMP session, then initializes it: its outputs go to the renderer, then to the
     * callback.
     */
    public void startSession(final LiveBroadcastSession session, final ResultCallback<List<com.facebook.video.common.livestreaming.e>> callback) {
        this.liveBroadcast = session;
        this.streamingListener = new SessionCallbacks(session);
        this.logger.logEvent("prepareSession", "");
        session.prepare(new CompletionCallback() {
            @Override
            public void onComplete() {
                session.initialize(new ListCallback(ShowLocationEvent.this, callback));
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    /** Stops the renderer's outputs, then the RTMP stream (to be restarted when restart is set). */
    public void stopSession(boolean restart, CompletionCallback callback) {
        this.logger.logEvent("stopSession", restart ? "restart" : "");
        this.renderer.setCallback(new DeferredCallback(this, restart, callback));
    }

    /** The camera opened: frames are drawn at its texture size. */
    public void onCameraOpened(FrameSize frameSize) {
        this.renderer.setCameraSize(frameSize.textureWidth, frameSize.textureHeight);
        this.logger.logEvent("cameraOpened", frameSize.width + "x" + frameSize.height);
    }

    public void updateOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** A failure of the camera or of a session: logged, then handled by {@link #onFailure}. */
    public void onBroadcastFailure(BroadcastFailureType type, LiveStreamingFailure failure) {
        this.logger.logEvent("broadcastFailure", type.name());
        onFailure(type, failure);
    }

    /** Ends the broadcast for the failure. */
    public abstract void onFailure(BroadcastFailureType type, LiveStreamingFailure failure);

    @Override
    public void onStatus(int severity) {
        this.logger.logEvent("captureStatus", Integer.toString(severity));
    }

    /** A frame was drawn: at most once a second the frame stats go to the frame listener. */
    @Override
    public void onFinished() {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastFrameReport >= 1000L) {
            this.lastFrameReport = now;
            this.mainHandler.post(new FrameTask(this, this.liveFrame));
        }
    }
}
