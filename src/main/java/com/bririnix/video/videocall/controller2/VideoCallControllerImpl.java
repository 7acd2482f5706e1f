/*
 * Wires incoming video-call pushes to their handlers when constructed, then turns start, leave and
 * status requests into launches of VideoCallActivity or queries on the per-session
 * VideoCallSession. Each start method checks the source's entry point before launching, except the
 * in-thread start, which always launches and also remembers the thread fragment. That fragment is
 * shared state: startCallInThread sets it, getThread reads it and clearThread drops it.
 */
package com.bririnix.video.videocall.controller2;

import android.content.Context;

import com.bririnix.direct.fragment.thread.DirectThreadFragment;
import com.bririnix.notifications.push.PushHandlerRegistry;
import com.bririnix.video.videocall.activity.VideoCallActivity;
import com.bririnix.video.videocall.intf.VideoCallEntryPoint;
import com.bririnix.video.videocall.intf.VideoCallController;
import com.bririnix.video.videocall.intf.VideoCallSource;
import com.bririnix.video.videocall.notification.VideoCallIncomingNotification;
import com.bririnix.video.videocall.notification.VideoCallPushHandler;
import com.bririnix.video.videocall.session.VideoCallSession;
import com.dalnera.common.pushreg.PushChannelRegistry;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;

public final class VideoCallControllerImpl extends VideoCallController {
    /**
     * Null until startCallInThread runs and again after clearThread; it is a single slot, so a
     * second in-thread call overwrites the first fragment.
     */
    private DirectThreadFragment thread;

    public VideoCallControllerImpl(Context context) {
        Context applicationContext = context.getApplicationContext();
        // One handler serves both incoming and ended pushes, and it and the notification handler
        // get the application context rather than the caller's, so they do not hold on to a
        // shorter-lived context.
        VideoCallPushHandler handler = new VideoCallPushHandler(applicationContext);
        PushHandlerRegistry.register("video_call_incoming", handler);
        PushHandlerRegistry.register("video_call_ended", handler);
        PushChannelRegistry.getInstance().register("video_call_incoming", new VideoCallIncomingNotification(applicationContext), AccessExperiments.scheduledExecutorEnabled.get().booleanValue());
    }

    @Override
    public final DirectThreadFragment getThread() {
        return this.thread;
    }

    @Override
    public final void startCall(Context context, String callerId, VideoCallInfo info, VideoCallSource source) {
        // Only push-notification sources launch; IN_APP_NOTIFICATION, DIRECT and RING sources
        // return without doing anything.
        if (source.entryPoint == VideoCallEntryPoint.PUSH_NOTIFICATION) {
            VideoCallActivity.launchCall(context, callerId, info, source);
        }
    }

    @Override
    public final void startCallWithUsers(Context context, String threadId, VideoCallInfo videoCallInfo, ArrayList<String> sthList, VideoCallSource source) {
        // DIRECT and PUSH_NOTIFICATION sources launch, while IN_APP_NOTIFICATION and RING sources
        // are ignored.
        if (source.entryPoint == VideoCallEntryPoint.DIRECT || source.entryPoint == VideoCallEntryPoint.PUSH_NOTIFICATION) {
            VideoCallActivity.launchCallWithUsers(context, threadId, videoCallInfo, source, sthList);
        }
    }

    @Override
    public final void startCallInThread(Context context, String threadId, ArrayList users, DirectThreadFragment thread, VideoCallSource source) {
        this.thread = thread;
        VideoCallActivity.launchCallInThread(context, threadId, source, users);
    }

    @Override
    public final void leaveCall(UserSession session, Context context) {
        VideoCallSession videoCallSession = VideoCallSession.getInstance(session, context);
        // With no active call there is nothing to leave, so leave is called only when activeCall
        // is set.
        if (videoCallSession.activeCall != null) {
            videoCallSession.getCall().leave();
        }
    }

    @Override
    public final void clearThread() {
        this.thread = null;
    }

    @Override
    public final boolean isInCall(UserSession session, Context context) {
        return VideoCallSession.getInstance(session, context).isCallActive();
    }
}
