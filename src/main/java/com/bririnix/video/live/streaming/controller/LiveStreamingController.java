package com.bririnix.video.live.streaming.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.codec.VideoConfig;
import com.bririnix.video.live.analytics.LiveAnalyticsEvent;
import com.bririnix.video.live.analytics.LiveAnalyticsLogger;
import com.bririnix.video.live.analytics.LiveBroadcastLogger;
import com.bririnix.video.live.analytics.ReasonCode;
import com.bririnix.video.live.api.IgLiveBroadcastType;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.api.LiveBroadcastResponse;
import com.bririnix.video.live.guest.Participant;
import com.bririnix.video.live.streaming.common.BroadcastController;
import com.bririnix.video.live.streaming.common.BroadcastErrorLogger;
import com.bririnix.video.live.streaming.common.BroadcastException;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.FrameListener;
import com.bririnix.video.live.streaming.common.LiveBroadcast;
import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.bririnix.video.live.streaming.common.RecordedFile;
import com.bririnix.video.live.streaming.common.StreamSettings;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.async.Callback;
import com.dalnera.common.callback.AsyncCallback;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.DefaultExecutor;
import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * The broadcaster's streaming controller: creates the broadcast on the server (live/create/),
 * streams it over an RTMP session, keeps the broadcast screen (broadcastView) told of its state,
 * counts the streamed time of the RTMP and RTC legs, ends the broadcast at its maximum duration,
 * opens the RTC leg when the host invites a guest, and ends the broadcast on a failure.
 */
public class LiveStreamingController extends ShowLocationEvent {
    /** Grabs the renderer's current frame as a bitmap. */
    public final class FrameGrabber {
        public void grabFrame(final AsyncCallback<Bitmap> callback) {
            renderer.onSnapshot(new Callback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    callback.onSuccess(bitmap);
                }

                @Override
                public void onFailure(Exception exception) {
                    callback.onFailure(exception);
                }
            });
        }
    }

    public final BroadcastView broadcastView;
    public final LiveAnalyticsLogger analytics;
    public final BroadcastErrorLogger errorReporter;
    public final FrameGrabber frameGrabber = new FrameGrabber();
    final StreamSettings streamSettings;
    public ControllerState state = ControllerState.IDLE;
    /** The RTMP leg's clock, from the time the session initialized. */
    public BroadcastView.BroadcastTimer rtmpTimer;
    /** The session the stream goes over now: the RTMP session, or rtcSession's leg. */
    public LiveBroadcast currentSession;
    /** The session that gets the microphone's mute. */
    public LiveBroadcastSession audioCapture;
    public boolean muted;
    public boolean reconnecting;
    /** Time the broadcast had already streamed when it was (re)started, in ms. */
    public long baseElapsed;
    /** The total streamed time at which the broadcast ends; -1 when none is pending. */
    public long timeoutAt = -1L;
    /** Waits for the running switch (an invite, or the end at the maximum duration). */
    public ResultCallback pendingCallback;
    public LiveBroadcastResponse response;
    public String broadcastId;

    public LiveStreamingController(Context context, UserSession userSession, FrameListener frameListener,
            BroadcastController controller, CameraController camera, BroadcastView broadcastView,
            LiveBroadcastLogger logger, LiveAnalyticsLogger analytics, BroadcastErrorLogger errorReporter,
            StreamSettings streamSettings) {
        super(context, userSession, frameListener, controller, camera, logger);
        this.broadcastView = broadcastView;
        this.analytics = analytics;
        this.errorReporter = errorReporter;
        this.streamSettings = streamSettings;
    }

    /** Asks the server to create the broadcast; {@link #onStartSucceeded} then starts streaming. */
    public void start(IgLiveBroadcastType type, int previewWidth, int previewHeight) {
        this.state = ControllerState.STARTING;
        ApiRequest request = LiveApi.createBroadcast(this.userSession, type, false, previewWidth, previewHeight);
        request.callback = new BroadcastInfoCallback(this);
        TaskScheduler.schedule(request, DefaultExecutor.getInstance());
    }

    public static void onStartFailed(LiveStreamingController controller, ApiError error) {
        Throwable cause = error != null ? error.error : null;
        controller.failWith(BroadcastFailureType.InitFailure, new LiveStreamingFailure("ApiStartBroadcast",
                cause != null ? cause.getMessage() : "createBroadcast failed", cause));
    }

    /** The broadcast exists: the screen gets it, and the RTMP session starts streaming to its URL. */
    public static void onStartSucceeded(final LiveStreamingController controller, final LiveBroadcastResponse response) {
        if (controller.state != ControllerState.STARTING) {
            return;
        }
        controller.response = response;
        controller.broadcastId = response.broadcastId;
        controller.baseElapsed = response.elapsedSeconds * 1000L;
        controller.timeoutAt = response.maxDurationSeconds > 0 ? response.maxDurationSeconds * 1000L : -1L;
        controller.mainHandler.post(new StreamInfoApplier(controller));
        com.facebook.w.a.b.b config = createConfig(response);
        // The device records its copy (DVR) when the broadcast is to be offered to the camera roll.
        config.q = controller.streamSettings.shouldSaveToCameraRoll;
        LiveBroadcastSession session = new LiveBroadcastSession(controller.context, controller.renderThread.getLooper(),
                config, controller.streamSettings,
                response.width != null ? response.width : 0, response.height != null ? response.height : 0,
                controller.logger, controller.liveFrame, controller.errorReporter, new StreamingControllerEventListener(controller));
        controller.currentSession = session;
        controller.audioCapture = session;
        session.setMuted(controller.muted);
        controller.startSession(session, new ResultCallback<List<com.facebook.video.common.livestreaming.e>>() {
            @Override
            public void onSuccess(List<com.facebook.video.common.livestreaming.e> outputs) {
                controller.state = ControllerState.STREAMING;
                controller.rtmpTimer = new BroadcastView.BroadcastTimer();
                controller.rtmpTimer.start();
                controller.analytics.connected = true;
                controller.mainHandler.post(new ConnectedStateUpdater(controller, response));
                controller.mainHandler.post(new EnableControlsRunnable(controller));
            }

            @Override
            public void onFailure(Exception exception) {
                if (!controller.handleException(exception)) {
                    controller.failWith(BroadcastFailureType.InitFailure, new LiveStreamingFailure("initSession", exception));
                }
            }
        });
    }

    /** The RTMP session's settings from the server's answer. */
    static com.facebook.w.a.b.b createConfig(LiveBroadcastResponse response) {
        com.facebook.w.a.b.b config = new com.facebook.w.a.b.b();
        config.a = response.uploadUrl;
        config.b = response.broadcastId;
        config.c = response.videoBitrate != null ? response.videoBitrate : response.bitrate;
        config.d = response.audioBitrate;
        config.e = response.fps;
        config.u = response.width != null ? response.width : 0;
        config.v = response.height != null ? response.height : 0;
        config.l = 10000;
        return config;
    }

    /** Fails the broadcast: the failure is reported, the controls are disabled and the stream stops. */
    public void failWith(BroadcastFailureType type, LiveStreamingFailure failure) {
        if (this.state == ControllerState.IDLE && this.liveBroadcast == null) {
            return;
        }
        this.state = ControllerState.IDLE;
        this.errorReporter.report(failure);
        this.logger.logEvent("broadcastFailed", type.name());
        this.mainHandler.post(new DisableControlsRunnable(this));
        if (this.liveBroadcast != null) {
            stopSession(false, null);
        }
        refresh();
    }

    @Override
    public void onFailure(BroadcastFailureType type, LiveStreamingFailure failure) {
        failWith(type, failure);
    }

    /** A broadcast failure carries its own type: the broadcast fails with it. Other exceptions are not handled. */
    public boolean handleException(Exception exception) {
        if (exception instanceof BroadcastException) {
            BroadcastException broadcastException = (BroadcastException) exception;
            failWith(broadcastException.failureType, new LiveStreamingFailure(broadcastException.userMessage, broadcastException));
            return true;
        }
        return false;
    }

    /** The stream came back: logged with its reason, then the screen refreshes. */
    public void reportStatus(ReasonCode reason) {
        new ResumeBroadcastCallback(this, reason).onSuccess(null);
    }

    /** The stream was interrupted (or came back) for the reason, with the given detail. */
    public void reportStatus(ReasonCode reason, boolean interrupted, String info, String detail) {
        ForwardingAnalyticsLogger.getInstance().report(this.analytics.createEvent(LiveAnalyticsEvent.BROADCAST_STATS)
                .addString("reason", reason.reasonName).addBoolean("interrupted", interrupted)
                .addString("reason_info", info).addString("reason_detail", detail));
        refresh();
    }

    /** Has the broadcast screen show the current state. */
    public void refresh() {
        this.mainHandler.post(this.broadcastView.refreshRunnable);
    }

    /** Ends the broadcast; the recording, if any, is offered to be saved. */
    public void stopBroadcast(final ResultCallback callback) {
        this.state = ControllerState.IDLE;
        this.timeoutAt = -1L;
        if (this.rtmpTimer != null) {
            this.baseElapsed += this.rtmpTimer.getElapsed();
            this.rtmpTimer = null;
        }
        if (this.rtcSession != null) {
            this.rtcSession.release(true, (ResultCallback) null);
            this.rtcSession = null;
        }
        this.mainHandler.post(new DisableControlsRunnable(this));
        if (this.liveBroadcast == null) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        this.liveBroadcast.stopBroadcast(true, new ResultCallback<RecordedFile>() {
            @Override
            public void onSuccess(RecordedFile recorded) {
                mainHandler.post(new SaveImpressionRunnable(LiveStreamingController.this,
                        recorded != null ? recorded.file : null, recorded != null && recorded.finished));
                if (callback != null) {
                    callback.onSuccess(recorded);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                errorReporter.report(new LiveStreamingFailure("stopBroadcast", exception));
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /** The broadcast reached its maximum duration: it ends, then the pending callback is told. */
    public static void startTimeout(final LiveStreamingController controller) {
        controller.logger.logEvent("maxDurationReached", Long.toString(controller.baseElapsed));
        controller.stopBroadcast(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ResultCallback callback = controller.pendingCallback;
                controller.pendingCallback = null;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                ResultCallback callback = controller.pendingCallback;
                controller.pendingCallback = null;
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /** The settings the broadcast streams with. */
    public StreamSettings getStreamSettings() {
        return this.streamSettings;
    }

    /** The local broadcaster as a live-with participant: the host once the RTC leg is open. */
    public Participant getLocalParticipant() {
        return new Participant(this.userSession.user != null ? this.userSession.user.username : this.userSession.userId,
                this.rtcSession != null, this.userSession.user != null && Boolean.TRUE.equals(this.userSession.user.isVerified));
    }

    /**
     * A guest is invited: the RTC leg that guests join is opened at the stream's size, then the
     * pending invite callback gets the local participant, now the host.
     */
    public static void dispatchInvite(LiveStreamingController controller) {
        if (controller.rtcSession == null) {
            int width = controller.response != null && controller.response.width != null ? controller.response.width : 0;
            int height = controller.response != null && controller.response.height != null ? controller.response.height : 0;
            controller.rtcSession = new RtcBroadcastSession(new VideoConfig("H264", width, height, true, new SessionInfo()));
            controller.rtcSession.resume();
            controller.logger.logEvent("rtcSessionOpened", controller.broadcastId);
        }
        ResultCallback callback = controller.pendingCallback;
        controller.pendingCallback = null;
        if (callback != null) {
            callback.onSuccess(controller.getLocalParticipant());
        }
    }
}
