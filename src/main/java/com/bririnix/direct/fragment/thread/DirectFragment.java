package com.bririnix.direct.fragment.thread;

import android.graphics.RectF;
import android.os.Bundle;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Base of the Direct thread screens: the signed-in session and the thread the screen shows, read
 * from the arguments under the DirectFragment.* keys.
 */
public abstract class DirectFragment extends com.bririnix.direct.fragment.thread.DirectThread {
    public static final String ARGUMENT_THREAD_ID = "DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID";
    public static final String ARGUMENT_RECIPIENTS = "DirectFragment.DIRECT_FRAGMENT_ARGUMENT_RECIPIENTS";
    public static final String ARGUMENT_SOURCE = "DirectFragment.DIRECT_FRAGMENT_ARGUMENT_SOURCE";

    public UserSession session;
    public DirectThread thread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        this.session = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        if (this.threadId == null) {
            this.threadId = arguments.getString(ARGUMENT_THREAD_ID);
        }
    }

    /**
     * Opens the reply camera for a message; moduleName says which control started the reply.
     */
    public abstract void openReplyCamera(RectF bounds, DirectMessage replyTo, String moduleName, boolean startWithText, boolean muted);

    /** A reply to one message from its reactions bar: the camera opens from the tapped view. */
    public static void startReply(DirectFragment fragment, DirectMessage message, String moduleName, RectF bounds) {
        fragment.openReplyCamera(bounds, message, moduleName, false, false);
    }
}
