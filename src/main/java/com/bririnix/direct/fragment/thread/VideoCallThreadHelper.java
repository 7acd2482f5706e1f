package com.bririnix.direct.fragment.thread;

import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

/**
 * The Direct thread a video call was started from: once the call has joined, the call is linked to
 * this thread on the server (add_video_call) and the stored thread learns the call's id.
 */
public final class VideoCallThreadHelper {
    public final UserSession userSession;
    public final DirectThreadKey thread;

    public VideoCallThreadHelper(UserSession userSession, DirectThreadKey thread) {
        this.userSession = userSession;
        this.thread = thread;
    }

    /** The thread of the screen the call was started from. */
    public VideoCallThreadHelper(DirectThreadFragment fragment) {
        this(fragment.userSession, fragment.thread != null ? fragment.thread.getThreadKey() : new DirectThreadKey(fragment.threadId));
    }
}
