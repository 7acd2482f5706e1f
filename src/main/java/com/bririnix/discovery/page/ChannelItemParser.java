package com.bririnix.discovery.page;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.discovery.channel.ChannelParser;

public final class ChannelItemParser {
    /**
     * Returns null unless the current token is START_OBJECT; a non-object channel value leaves
     * channel null.
     */
    public static ChannelItem parseFromJson(l jsonParser) {
        ChannelItem channelItem = new ChannelItem();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String e = jsonParser.e();
            jsonParser.a();
            if ("channel".equals(e)) {
                channelItem.channel = ChannelParser.parseFromJson(jsonParser);
            }
            jsonParser.c();
        }
        return channelItem;
    }
}
