package com.bririnix.discovery.channel;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.feed.items.FeedItem;

public final class ChannelParser {
    /**
     * Returns null unless the current token is START_OBJECT; unknown keys are ignored.
     */
    public static Channel parseFromJson(l jsonParser) {
        Channel channel = new Channel();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String e = jsonParser.e();
            jsonParser.a();
            if ("channel_id".equals(e)) {
                channel.channelId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("channel_type".equals(e)) {
                // A JSON null replaces the "unknown" default with null; only an absent key keeps
                // the default.
                channel.channelType = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("header".equals(e)) {
                channel.header = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("title".equals(e)) {
                channel.title = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("context".equals(e)) {
                channel.context = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("media_count".equals(e)) {
                // mediaCount stays -1 when the key is absent.
                channel.mediaCount = jsonParser.l();
            } else if ("media".equals(e)) {
                channel.media = FeedItem.parseFromJson(jsonParser);
            }
            jsonParser.c();
        }
        return channel;
    }
}
