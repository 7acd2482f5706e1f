package com.bririnix.pendingmedia.handler.video;

import com.bririnix.pendingmedia.handler.ImageUploadHandler;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.interactives.ReelItemJsonCodec;
import com.bririnix.reels.poll.PollOption;
import com.bririnix.reels.sticker.ReelItemKind;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.model.mediatype.MediaType;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

/**
 * Shares an uploaded camera capture to the user's story (REEL_SHARE): media/configure_to_story/,
 * with ?video=1 for a video, and its stickers. The reply and its post are read as for a feed post.
 */
public class VideoUploadHandler extends ImageUploadHandler {

    @Override
    public ShareType getShareType() {
        return ShareType.REEL_SHARE;
    }

    /**
     * The story's configure, with its stickers: polls (question, answers and placement) as story_polls, and
     * mentions, hashtags and places as reel_mentions, story_hashtags and story_locations, each as
     * the pending story keeps it (where it sits on the media and what it points at).
     */
    @Override
    public ApiRequest createConfigureRequest(PendingMedia media, String mediaId, ShareType shareType) {
        ApiRequest request = super.createConfigureRequest(media, mediaId, shareType);
        addStickers(request, "story_polls", media.getReelItems(ReelItemKind.POLLING));
        addStickers(request, "reel_mentions", media.getReelItems(ReelItemKind.MENTION));
        addStickers(request, "story_hashtags", media.getReelItems(ReelItemKind.HASHTAG));
        addStickers(request, "story_locations", media.getReelItems(ReelItemKind.LOCATION));
        return request;
    }

    private static void addStickers(ApiRequest request, String param, List<ReelItem> items) {
        if (items.isEmpty()) {
            return;
        }
        try {
            StringWriter writer = new StringWriter();
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartArray();
            for (ReelItem item : items) {
                if (item.kind != ReelItemKind.POLLING) {
                    ReelItemJsonCodec.serialize(generator, item);
                    continue;
                }
                generator.writeStartObject();
                generator.writeNumberField("x", item.x);
                generator.writeNumberField("y", item.y);
                generator.writeNumberField("width", item.width);
                generator.writeNumberField("height", item.height);
                generator.writeNumberField("rotation", item.rotation);
                generator.writeNumberField("z", item.zOrder);
                generator.writeStringField("question", item.poll.question == null ? "" : item.poll.question);
                generator.writeArrayFieldStart("tallies");
                for (PollOption option : item.poll.options) {
                    generator.writeStartObject();
                    generator.writeStringField("text", option.text);
                    generator.writeEndObject();
                }
                generator.writeEndArray();
                generator.writeEndObject();
            }
            generator.writeEndArray();
            generator.close();
            request.addParam(param, writer.toString());
        } catch (IOException e) {
            // The story goes without these stickers.
        }
    }

    @Override
    protected String getPath(PendingMedia media) {
        return media.mediaType == MediaType.VIDEO ? "media/configure_to_story/?video=1" : "media/configure_to_story/";
    }
}
