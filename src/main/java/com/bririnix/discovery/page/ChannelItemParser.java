/*
 * Parses one page entry object, reading only its channel key through ChannelParser and skipping
 * every other key.
 */
package com.bririnix.discovery.page;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.discovery.channel.ChannelParser;
import java.io.IOException;

public final class ChannelItemParser {
    public static ChannelItem parseFromJson(JsonParser jsonParser) throws IOException {
        ChannelItem channelItem = new ChannelItem();
        // A non-object entry is skipped and returns null, which ChannelPageParser leaves out of
        // the list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String e = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("channel".equals(e)) {
                // A channel value that is not an object leaves this item's channel null.
                channelItem.channel = ChannelParser.parseFromJson(jsonParser);
            }
            jsonParser.skipChildren();
        }
        return channelItem;
    }
}
