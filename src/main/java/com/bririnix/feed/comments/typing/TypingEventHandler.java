/*
 * Turns realtime typing payloads into TypingEvents. canHandleRealtimeEvent accepts only one fixed
 * topic and subscription id pair; onRealtimeEventPayload parses the JSON envelope and posts an
 * event on EventBus when it holds a typing comment from someone other than the session user. Parse
 * errors are reported with the id and payload and then dropped.
 */
package com.bririnix.feed.comments.typing;

import com.fasterxml.jackson.core.JsonParser;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.service.session.UserSession;

import java.io.IOException;

public final class TypingEventHandler extends RealtimeEventHandler
{
    private final UserSession session;
    
    public TypingEventHandler(final UserSession session) {
        this.session = session;
    }
    
    @Override
    public final boolean canHandleRealtimeEvent(final String topic, final String id) {
        return "/ig_realtime_sub".equals(topic) && "17902501729012053".equals(id);
    }
    
    @Override
    public final void onRealtimeEventPayload(final String topic, final String id, final String payload) {
        try {
            final JsonParser parser = JsonFactories.factory.createParser(payload);
            // The parsers expect to start on the opening token, so the parser is advanced onto it
            // first.
            parser.nextToken();
            final TypingEnvelope fromJson = TypingEnvelopeParser.parseFromJson(parser);
            // A missing or non-object envelope or event leaves nothing to post.
            if (fromJson != null && fromJson.comment != null) {
                final TypingComment typingComment = fromJson.comment;
                // Ignore the current user's own typing
                if (!this.session.userId.equals(typingComment.commenter.userId)) {
                    EventBus.instance.post(new TypingEvent(typingComment));
                }
            }
        }
        catch (IOException ex) {
            com.facebook.c.a.a.a("TypingCommentEventHandler", ex, "onRealtimeEventPayload exception", id, payload);
        }
    }
}
