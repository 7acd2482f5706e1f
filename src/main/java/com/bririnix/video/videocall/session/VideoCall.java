package com.bririnix.video.videocall.session;

import android.content.Context;

import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.webrtc.RtcSessionConfig;
import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.igrtc.webrtc.SurfaceCapturer;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionListener;
import com.bririnix.video.videocall.analytics.JoinMode;
import com.bririnix.video.videocall.analytics.VideoCallLogger;
import com.bririnix.video.videocall.signaling.CallRequestParams;
import com.bririnix.video.videocall.signaling.VideoCallRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.service.session.UserSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One video call of the user. Its state machine runs on the background executor: a join
 * (VideoCallInfoHolder) or a new call (VideoCallNoOp) moves READY to STARTING and starts the RTC
 * session, whose callbacks (CallSessionListener) move it on to STARTED, DISCONNECTED and back, or
 * ERROR; leave() (VideoCallStub) moves it through ENDING, where the RTC session stops and the
 * server hears of the leave, to ENDED.
 * A call that ended or failed can be started again. The streams of the other participants are
 * kept by participant id while the call runs.
 */
public final class VideoCall {
    /** The state of the call as VideoCallSession reads it. */
    public static final class Status {
        public volatile VideoCallState state = VideoCallState.READY;
    }

    final Context context;
    final UserSession userSession;
    public final VideoCallLogger logger;
    /** The join waterfall (attempts, results, audio steps) goes to the same logger. */
    public final VideoCallLogger waterfall;
    /** The camera's events carry the call id through the same logger. */
    public final VideoCallLogger cameraController;
    public final StateMachine<VideoCallState> stateMachine;
    public final Status status = new Status();
    public final RtcManager rtcManager = new RtcManager();
    /** The other participants' streams, by participant id. */
    public final Map<String, StreamRenderer> streamRenderers = new ConcurrentHashMap<>();
    /** The capturer that sends the local camera into the call. */
    public final SurfaceCapturer localStream = new SurfaceCapturer();
    public VideoCallSessionDependencies dependencies;
    public VideoCallErrorHandler errorHandler;
    /** The call asked to join; null for a call this user creates. */
    public VideoCallInfo callInfo;
    /** The server's answer to the join: the call id and its server data. */
    public VideoCallInfo joinInfo;
    /** What the join request sends; the call id is set once the server has answered. */
    public CallRequestParams sessionInfo;
    public RtcSession rtcSession;
    public JoinMode joinMode = JoinMode.NONE;
    /** The join mode whose result is logged when the pending join connects. */
    public JoinMode source = JoinMode.NONE;
    public boolean started;
    /** A join is waiting for its first connection, whose result is then logged. */
    public boolean reconnectPending;
    public int rejoinCount;
    public long timeoutMillis;
    boolean audioMuted;
    boolean videoPaused;

    public VideoCall(Context context, UserSession userSession, VideoCallLogger logger) {
        this.context = context.getApplicationContext();
        this.userSession = userSession;
        this.logger = logger;
        this.waterfall = logger;
        this.cameraController = logger;
        StateMachine<VideoCallState> machine = new StateMachine<>("VideoCall", VideoCallState.READY);
        for (VideoCallState from : new VideoCallState[] {VideoCallState.READY, VideoCallState.ENDED, VideoCallState.ERROR}) {
            machine.addTransition(from, VideoCallInfoHolder.class, VideoCallState.STARTING)
                    .addTransition(from, VideoCallNoOp.class, VideoCallState.STARTING);
        }
        machine.addTransition(VideoCallState.STARTING, CallStartedEvent.class, VideoCallState.STARTED)
                .addTransition(VideoCallState.STARTED, CallDisconnectedEvent.class, VideoCallState.DISCONNECTED)
                .addTransition(VideoCallState.DISCONNECTED, CallConnectedEvent.class, VideoCallState.STARTED)
                .addTransition(VideoCallState.DISCONNECTED, CallStartedEvent.class, VideoCallState.STARTED)
                .addTransition(VideoCallState.ENDING, VideoCallStub.class, VideoCallState.ENDED);
        for (VideoCallState live : new VideoCallState[] {VideoCallState.STARTING, VideoCallState.STARTED, VideoCallState.DISCONNECTED}) {
            machine.addTransition(live, CallErrorEvent.class, VideoCallState.ERROR)
                    .addTransition(live, VideoCallStub.class, VideoCallState.ENDING)
                    .addTransition(live, IceCandidateHolder.class, live);
        }
        machine.addListener(new TransitionListener<VideoCallState>() {
            @Override
            public void onTransition(VideoCallState fromState, VideoCallState toState, Object event) {
                VideoCall.this.onTransition(fromState, toState, event);
            }
        });
        this.stateMachine = machine;
    }

    final void onTransition(VideoCallState fromState, VideoCallState toState, Object event) {
        this.status.state = toState;
        switch (toState) {
            case STARTING:
                if (event instanceof IceCandidateHolder) {
                    onStreamEvent((IceCandidateHolder) event);
                } else {
                    start(event);
                }
                break;
            case STARTED:
                // The mute and pause asked for before the session ran apply once it runs.
                if (fromState != VideoCallState.STARTED && this.rtcSession != null) {
                    // The server's media updates for this call now reach the session.
                    if (this.joinInfo != null) {
                        this.rtcSession.setSessionId(this.joinInfo.id);
                    }
                    this.rtcSession.setMuted(this.audioMuted);
                    if (this.videoPaused) {
                        this.rtcSession.pause();
                    }
                }
                if (event instanceof IceCandidateHolder) {
                    onStreamEvent((IceCandidateHolder) event);
                }
                break;
            case DISCONNECTED:
                if (event instanceof IceCandidateHolder) {
                    onStreamEvent((IceCandidateHolder) event);
                }
                break;
            case ERROR:
                Exception error = ((CallErrorEvent) event).error;
                if (this.reconnectPending) {
                    this.reconnectPending = false;
                    this.waterfall.logJoinResult(this.source, false, error.getMessage());
                }
                this.rtcManager.stop();
                if (this.errorHandler != null) {
                    this.errorHandler.handleError(error);
                }
                break;
            case ENDING:
                this.rtcManager.stop();
                this.streamRenderers.clear();
                // The server hears that this user left (a call ends with its last member); the call ends here at once.
                if (this.joinInfo != null) {
                    ApiRequest<Object> request = new ApiRequest<>(this.userSession);
                    request.method = HttpMethod.POST;
                    request.setPath("video_call/%s/leave/", this.joinInfo.id);
                    request.params.put("device_id", DeviceIdProvider.getDeviceId());
                    request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
                    AnalyticsPoster.schedule(request.build(), BackgroundExecutors.get());
                }
                new QueuedEvent(this.stateMachine, new VideoCallStub()).run();
                break;
            default:
                if (event instanceof IceCandidateHolder) {
                    onStreamEvent((IceCandidateHolder) event);
                }
                break;
        }
    }

    /**
     * Starts the RTC session of a join (the call id and server data of the info go in the request)
     * or of a new call (none).
     */
    private void start(Object event) {
        JoinMode mode;
        CallRequestParams params = new CallRequestParams(DeviceIdProvider.getDeviceId(), this.userSession);
        if (event instanceof VideoCallInfoHolder) {
            this.callInfo = ((VideoCallInfoHolder) event).info;
            params.videoCallId = this.callInfo.id;
            params.encodedServerDataInfo = this.callInfo.encodedServerData;
            mode = JoinMode.JOIN;
        } else {
            this.callInfo = null;
            mode = JoinMode.CREATE;
        }
        this.sessionInfo = params;
        this.joinInfo = null;
        this.source = mode;
        this.reconnectPending = true;
        this.streamRenderers.clear();
        this.waterfall.logJoinAttempt(mode);
        DLog.d(DLogTag.VIDEO_CALL, "starting call: %s", mode);
        VideoCallRequest request = new VideoCallRequest(params, new JoinCallCallback(this));
        RtcSession session = new RtcSession("fbid:" + this.userSession.userId, new CallSessionListener(this), request,
                new RtcSessionConfig(this.context, null, this.localStream), new SessionInfo());
        this.rtcSession = session;
        session.start();
    }

    /** A stream added or removed: its renderer is kept, or dropped, under its participant id. */
    private void onStreamEvent(IceCandidateHolder holder) {
        StreamRenderer renderer = holder.candidate;
        if (renderer == null) {
            return;
        }
        if (holder.sdpIndex == CallEventType.STREAM_REMOVED) {
            this.streamRenderers.remove(renderer.trackId);
        } else {
            this.streamRenderers.put(renderer.trackId, renderer);
        }
    }

    /** Leaves the call: its RTC session stops and the call ends. */
    public final void leave() {
        BackgroundExecutor.execute(new QueuedEvent(this.stateMachine, new VideoCallStub()));
    }

    /** Mutes or unmutes the local audio; kept for the session if it has not started yet. */
    public final void setAudioMuted(boolean muted) {
        this.audioMuted = muted;
        if (this.rtcSession != null && this.status.state == VideoCallState.STARTED) {
            this.rtcSession.setMuted(muted);
        }
    }

    /** Stops or resumes sending the local video (the local camera surface went away or came back); kept until the session has started. */
    public final void setVideoPaused(boolean paused) {
        this.videoPaused = paused;
        if (this.rtcSession != null && this.status.state == VideoCallState.STARTED) {
            if (paused) {
                this.rtcSession.pause();
            } else {
                this.rtcSession.resume();
            }
        }
    }

    /** Stops the call's RTC session and lets it go (VideoCallSession.destroy). */
    public final class RtcManager {
        public final void stop() {
            if (VideoCall.this.rtcSession != null) {
                // Its client tells the session nothing more: the session's events need its id, cleared here.
                if (VideoCall.this.rtcSession.webRtcClient != null) {
                    VideoCall.this.rtcSession.webRtcClient.eventListener = null;
                }
                if (VideoCall.this.rtcSession.sessionId != null) {
                    VideoCall.this.rtcSession.setSessionId(null);
                }
                VideoCall.this.rtcSession.stop();
            }
        }

        public final void release() {
            VideoCall.this.rtcSession = null;
            VideoCall.this.streamRenderers.clear();
            VideoCall.this.localStream.dispose();
        }
    }
}
