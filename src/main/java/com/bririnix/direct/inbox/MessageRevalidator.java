package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;
import com.dalnera.service.session.UserSession;

/**
 * Fetches a thread from the server again so that a message whose media may have moved (its URLs
 * expire) is replaced by the server's copy before the media is loaded.
 */
public final class MessageRevalidator {
    private MessageRevalidator() {
    }

    public static void revalidate(UserSession session, final RevalidationCallback callback, String threadId, String messageId) {
        ThreadLoader.fetchThread(session, threadId, true, new ThreadFetchListener() {
            @Override
            public void onThreadLoaded(DirectThread thread) {
                callback.retry();
            }

            @Override
            public void onError() {
                callback.reportReplaceFailure();
            }
        });
    }
}
