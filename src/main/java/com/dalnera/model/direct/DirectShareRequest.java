package com.dalnera.model.direct;

import com.dalnera.model.mediatype.MediaType;

import java.util.List;

/**
 * A request to share content (a post, story, profile, ...) to direct targets. The send tasks
 * send it, the share handlers notify about it, and pending reshare messages store it. contentType
 * is the server's name of the content ("reel", "live_replay_reel", ...), itemType the kind of
 * message the share makes.
 */
public class DirectShareRequest {
    public List<DirectShareTarget> targets;
    public DirectItemType itemType;
    public String contentType;
    public String contentId;
    public MediaType mediaType;
    public String clientContext;
    public boolean forwarded;
    public String sourceId;
    public String text;
    public String payloadText;
    public String extraPayload;
    public String entryPoint;
    public String videoOffset;
    public boolean isReaction;
    public String reactionName;
    public String parentMediaId;
    public String reelId;
}
