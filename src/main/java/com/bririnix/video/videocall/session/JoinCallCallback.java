/*
 * Receives the outcome of a join request for a VideoCall session. A failure becomes a
 * CallErrorEvent posted to the state machine, and a success is kept only while the machine is
 * still STARTING.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.model.videocall.VideoCallInfo;

final class JoinCallCallback extends ResultCallback<VideoCallInfo> {

    final VideoCall session;

    JoinCallCallback(VideoCall session) {
        this.session = session;
    }

    @Override
    public final void onFailure(Exception e) {
        DLog.d(DLogTag.VIDEO_CALL, "joinCall failed: " + e.getMessage());

        BackgroundExecutor.post(
                new QueuedEvent(/* machine */ this.session.stateMachine,
                    /* event */  new CallErrorEvent(/* error */ e)));
    }

    @Override
    public final void onSuccess(VideoCallInfo result) {
        VideoCallInfo payload = result;

        // A result arriving in any other state is dropped and joinInfo is left unchanged; the
        // stored joinInfo is what CallSessionListener.onEnded requires.
        if (this.session.stateMachine.currentState
                == VideoCallState.STARTING) {

            this.session.joinInfo = payload;
            this.session.cameraController.setCallId(this.session.joinInfo.id);
            this.session.waterfall.setCallId(this.session.joinInfo.id);

            DLog.d(DLogTag.VIDEO_CALL, "joinCall success %s", this.session.joinInfo.id);
        }
    }
}
