package com.bririnix.pendingmedia.handler.video;

import com.bririnix.pendingmedia.handler.ImageUploadHandler;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.reels.interactive.ReelItem;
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
 * with ?video=1 for a video, and its polls. The reply and its post are read as for a feed post.
 */
public class VideoUploadHandler extends ImageUploadHandler {

    @Override
    public ShareType getShareType() {
        return ShareType.REEL_SHARE;
    }

    /** The story's configure, with its poll stickers (question and answers) as story_polls. */
    @Override
    public ApiRequest createConfigureRequest(PendingMedia media, String mediaId, ShareType shareType) {
        ApiRequest request = super.createConfigureRequest(media, mediaId, shareType);
        List<ReelItem> polls = media.getReelItems(ReelItemKind.POLLING);
        if (!polls.isEmpty()) {
            try {
                StringWriter writer = new StringWriter();
                JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                generator.writeStartArray();
                for (ReelItem poll : polls) {
                    generator.writeStartObject();
                    generator.writeStringField("question", poll.poll.question == null ? "" : poll.poll.question);
                    generator.writeArrayFieldStart("tallies");
                    for (PollOption option : poll.poll.options) {
                        generator.writeStartObject();
                        generator.writeStringField("text", option.text);
                        generator.writeEndObject();
                    }
                    generator.writeEndArray();
                    generator.writeEndObject();
                }
                generator.writeEndArray();
                generator.close();
                request.addParam("story_polls", writer.toString());
            } catch (IOException e) {
                // The story goes without its polls.
            }
        }
        return request;
    }

    @Override
    protected String getPath(PendingMedia media) {
        return media.mediaType == MediaType.VIDEO ? "media/configure_to_story/?video=1" : "media/configure_to_story/";
    }
}
