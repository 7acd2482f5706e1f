/*
 * Builds a new TypingEventHandler for the requesting session on each call; the provider is listed
 * only when the comments-typing experiment is on.
 */
package com.bririnix.process.instagram;

import com.bririnix.feed.comments.typing.TypingEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.service.session.UserSession;

final class CommentsHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return new TypingEventHandler(session);
    }
}
