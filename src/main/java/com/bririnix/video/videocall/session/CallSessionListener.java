/*
 * Bridges session callbacks into a VideoCall's state machine. Most callbacks wrap a call event in
 * a QueuedEvent and post it to BackgroundExecutor, so the machine handles it later rather than
 * inside the callback. onEnded also records the call id, notifies the controller and call
 * listener, and stamps the start time. Together with onClose it keeps the session's rejoin count
 * and waterfall join logs. A volatile flag links the disconnect and connected callbacks, because
 * the machine's current state lags behind events that are still queued.
 */
package com.bririnix.video.videocall.session;

import android.os.SystemClock;

import com.bririnix.direct.api.model.AddVideoCallResponse;
import com.bririnix.direct.fragment.thread.AddVideoCallCallback;
import com.bririnix.direct.fragment.thread.VideoCallThreadHelper;
import com.bririnix.igrtc.codec.SessionListener;
import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.video.videocall.analytics.JoinMode;
import com.bririnix.video.videocall.controller.CallControllerLink;
import com.bririnix.video.videocall.controller.VideoCallController;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.service.session.UserSession;

final class CallSessionListener implements SessionListener {

    final VideoCall session;

    /**
     * Set when onReady queues a disconnect and cleared when onPeerFailed queues the matching
     * connected event. It is volatile, so a write from one callback thread is visible to whichever
     * thread runs the other.
     */
    private volatile boolean disconnectQueued;

    public CallSessionListener(VideoCall session) {
        this.session = session;
    }

    @Override
    public final void onConnecting() {
        // The event is handed to the executor instead of being applied here, the same pattern
        // every state-changing callback in this class uses.
        BackgroundExecutor.post(
                new QueuedEvent(/* machine */ this.session.stateMachine,
                            /* event   */ new CallConnectingEvent()));
    }

    @Override
    public final void onStatusChanged(int status) {
        // no-op
    }

    @Override
    public final void onTimeout(long millis) {
        // Only stored on the session; no event is posted for a timeout.
        this.session.timeoutMillis = millis;
    }

    @Override
    public final void onStream(StreamRenderer renderer) {
        // Stream renderers reach the machine inside an IceCandidateHolder tagged with the event
        // type; onStreamRemoved and onStreamAdded do the same with their own types.
        QueuedEvent event = new QueuedEvent(
                /* machine */ this.session.stateMachine,
                /* event   */ new IceCandidateHolder(
                    /* rendering */ renderer,
                    /* event     */ CallEventType.STREAM));

        BackgroundExecutor.post(event);
    }

    @Override
    public final void onFailure(Exception e) {
        DLog.e(DLogTag.VIDEO_CALL, "onSessionError: %s", e.getMessage());

        QueuedEvent event = new QueuedEvent(
                /* machine */ this.session.stateMachine,
                /* event   */ new CallErrorEvent(
                    /* error */ e));

        BackgroundExecutor.post(event);
    }

    @Override
    public final void onEnded() {
        DLog.d(DLogTag.VIDEO_CALL, "onSessionStarted");

        // joinInfo must already be set, normally by JoinCallCallback.onSuccess while the machine
        // is STARTING. If it is null, this callback throws before posting anything, so the machine
        // never gets CallStartedEvent.
        if (this.session.joinInfo == null) {
            throw new NullPointerException();
        } else {
            this.session.sessionInfo.videoCallId = this.session.joinInfo.id;
        }

        // Without an errorHandler everything up to the start time is skipped, but the
        // CallStartedEvent and join logging below still run.
        if (this.session.errorHandler != null) {
            VideoCallInfo joinInfo = this.session.joinInfo;

            if (this.session.errorHandler.controllerLink != null) {
                CallControllerLink viewListener = this.session.errorHandler.controllerLink;
                joinInfo.toString();
                // The flag is set before maybeStartStreaming so it sees the started call.
                viewListener.controller.callActive = true;
                VideoCallController.maybeStartStreaming(viewListener.controller);

                if (viewListener.controller.threadHelper != null) {
                    // Attach the call to its Direct thread.
                    VideoCallThreadHelper threadHelper = viewListener.controller.threadHelper;
                    String callId = joinInfo.id;
                    String threadId = threadHelper.thread.id;
                    UserSession userSession = threadHelper.userSession;
                    // The request is a signed POST with the thread id in the path and the call id
                    // as the video_call_id parameter; AddVideoCallCallback receives both ids for
                    // the response.
                    ApiRequest request = new ApiRequest<>(userSession);
                    request.method = HttpMethod.POST;
                    request.signed = true;
                    ApiRequest pathRequest = request.setPath("direct_v2/threads/%s/add_video_call/", new Object[]{threadId});
                    pathRequest.responseHandler = new JsonResponseHandler<>(AddVideoCallResponse.class);
                    pathRequest.params.put("video_call_id", callId);
                    ApiRequest task = pathRequest.build();
                    task.callback = new AddVideoCallCallback(threadHelper, callId, threadId);
                    AnalyticsPoster.schedule(task, BackgroundExecutors.getDefault());
                }
            }

            if (this.session.errorHandler.callListener != null) {
                this.session.errorHandler.callListener.onConnected();
            }

            // elapsedRealtime counts from boot and ignores wall-clock changes, so later
            // differences against this start time stay monotonic.
            this.session.errorHandler.releaser.session.startTime = SystemClock.elapsedRealtime();
        }

        QueuedEvent event = new QueuedEvent(
                /* machine */ this.session.stateMachine,
                /* event   */ new CallStartedEvent());

        BackgroundExecutor.post(event);

        // A pending reconnect takes priority: it logs a successful join under session.source and
        // leaves rejoinCount alone. Otherwise each earlier onClose is settled by one successful
        // REJOIN log. For example, two onClose calls give a count of 2, and the next onEnded logs
        // one REJOIN and leaves 1.
        if (this.session.reconnectPending) {
            this.session.reconnectPending = false;
            this.session.waterfall.logJoinResult(this.session.source, true, null);
        } else if (this.session.rejoinCount > 0) {
            this.session.rejoinCount--;
            this.session.waterfall.logJoinResult(JoinMode.REJOIN, true, null);
        }
    }

    @Override
    public final void onStreamRemoved(StreamRenderer renderer) {
        QueuedEvent event = new QueuedEvent(
                /* machine */ this.session.stateMachine,
                /* event   */ new IceCandidateHolder(
                    /* rendering */ renderer,
                    /* event     */ CallEventType.STREAM_REMOVED));

        BackgroundExecutor.post(event);
    }

    @Override
    public final void onPeerFailed() {
        // Reading currentState alone would miss a disconnect that onReady has posted but the
        // machine has not yet applied, which is why disconnectQueued is also checked.
        DLog.d(DLogTag.VIDEO_CALL, "onSessionConnected");

        // CallConnectedEvent is posted only while the machine is DISCONNECTED or a disconnect is
        // still queued.
        if (this.session.stateMachine.currentState
                == VideoCallState.DISCONNECTED || this.disconnectQueued) {

            this.disconnectQueued = false;
            BackgroundExecutor.post(
                    new QueuedEvent(/* machine */ this.session.stateMachine,
                                /* event   */ new CallConnectedEvent()));
        }
    }

    @Override
    public final void onStreamAdded(StreamRenderer renderer) {
        BackgroundExecutor.post(
                new QueuedEvent(
                    /* machine */ this.session.stateMachine,
                    /* event   */ new IceCandidateHolder(
                        /* rendering */ renderer,
                        /* event     */ CallEventType.STREAM_ADDED)));
    }

    @Override
    public final void onReady() {
        DLog.d(DLogTag.VIDEO_CALL, "onSessionDisconnected");

        // Nothing is posted once the machine reads DISCONNECTED. Otherwise the flag is raised
        // before posting, so onPeerFailed can see the queued disconnect before the machine applies
        // it.
        if ( this.session.stateMachine.currentState
                != VideoCallState.DISCONNECTED) {

            this.disconnectQueued = true;
            BackgroundExecutor.post(
                    new QueuedEvent(
                        /* machine */ this.session.stateMachine,
                        /* event   */ new CallDisconnectedEvent()));
        }
    }

    @Override
    public final void onClose() {
        // Each close counts one pending rejoin and logs the attempt; onEnded later logs the REJOIN
        // result and lowers the count.
        this.session.rejoinCount++;
        this.session.waterfall.logJoinAttempt(JoinMode.REJOIN);
    }
}
