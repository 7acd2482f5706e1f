/*
 * Reads one channel object from a Jackson token stream into a Channel, key by key. The caller must
 * leave the parser on the object's opening token; the media key goes to FeedItem parsing, and
 * unknown keys are skipped whole.
 */
package com.bririnix.discovery.channel;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import java.io.IOException;

public final class ChannelParser {
    public static Channel parseFromJson(JsonParser jsonParser) throws IOException {
        Channel channel = new Channel();
        // Anything other than an object, such as null or an array, is skipped whole and yields
        // null rather than a partial channel.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String e = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("channel_id".equals(e)) {
                channel.channelId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("channel_type".equals(e)) {
                // A JSON null overwrites the "unknown" default with null, while an absent key
                // keeps it.
                channel.channelType = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("header".equals(e)) {
                channel.header = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("title".equals(e)) {
                channel.title = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("context".equals(e)) {
                channel.context = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("media_count".equals(e)) {
                channel.mediaCount = jsonParser.getValueAsInt();
            } else if ("media".equals(e)) {
                channel.media = FeedItem.parseFromJson(jsonParser);
            }
            // Skips the whole value if it is still an unread object or array; after a scalar value
            // it does nothing.
            jsonParser.skipChildren();
        }
        return channel;
    }
}
