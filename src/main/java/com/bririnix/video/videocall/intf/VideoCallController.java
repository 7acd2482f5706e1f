/*
 * Abstract surface through which other code starts, queries and leaves video calls and reaches the
 * DirectThreadFragment tied to an in-thread call; VideoCallService reaches it only through the
 * static instance field.
 */
package com.bririnix.video.videocall.intf;

import android.content.Context;

import com.bririnix.direct.fragment.thread.DirectThreadFragment;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;

public abstract class VideoCallController {
    /**
     * Read without a null check by VideoCallService when leaving a call, so it must be assigned
     * before such an intent arrives.
     */
    public static VideoCallController instance;

    public abstract DirectThreadFragment getThread();

    public abstract boolean isInCall(UserSession session, Context context);

    public abstract void leaveCall(UserSession session, Context context);

    public abstract void startCall(Context context, String callerId, VideoCallInfo videoCallInfo, VideoCallSource videoCallSource);

    public abstract void startCallInThread(Context context, String threadId, ArrayList users, DirectThreadFragment thread, VideoCallSource videoCallSource);

    public abstract void startCallWithUsers(Context context, String threadId, VideoCallInfo videoCallInfo, ArrayList<String> userIds, VideoCallSource videoCallSource);

    public abstract void clearThread();
}
