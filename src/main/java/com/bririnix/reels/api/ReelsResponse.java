package com.bririnix.reels.api;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.LiveBroadcastParser;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelParser;
import com.bririnix.reels.model.ReelTrayParser;
import com.bririnix.reels.model.StoryItem;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reels asked for by owner: the reels keyed by their id ("reels"), or one user's story ("reel")
 * with the live broadcast they are in ("broadcast").
 */
public class ReelsResponse extends ActivityFeedResponse {
    public final Map<String, Reel> reels = new LinkedHashMap<>();
    public Reel reel;
    public LiveBroadcastItem liveBroadcast;
    /** The user's replays to watch again, when the response carries them ("post_live_item"). */
    public StoryItem storyItem;

    public static ReelsResponse parseFromJson(JsonParser parser) throws IOException {
        ReelsResponse response = new ReelsResponse();
        return parseInto(response, parser) ? response : null;
    }

    /** Reads a field that only a subclass's response has; false when it is not one. */
    protected boolean parseExtraField(String fieldName, JsonParser parser) throws IOException {
        return false;
    }

    /** Reads the object at the parser into response; false when there is no object there. */
    static boolean parseInto(ReelsResponse response, JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return false;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("reels".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String reelId = parser.getCurrentName();
                        parser.nextToken();
                        Reel reel = ReelParser.parseFromJson(parser);
                        if (reel != null) {
                            if (reel.id == null) {
                                reel.id = reelId;
                            }
                            response.reels.put(reelId, reel);
                        }
                    }
                }
            } else if ("reel".equals(fieldName)) {
                response.reel = ReelParser.parseFromJson(parser);
            } else if ("post_live_item".equals(fieldName)) {
                response.storyItem = ReelTrayParser.parseFromJson(parser, new StoryItem());
            } else if ("broadcast".equals(fieldName)) {
                response.liveBroadcast = LiveBroadcastParser.parseFromJson(parser);
            } else if (!response.parseExtraField(fieldName, parser)) {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return true;
    }
}
