/*
 * Parses a channel page object: the items array is read entry by entry through ChannelItemParser,
 * and more_available sets the paging flag.
 */
package com.bririnix.discovery.page;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.io.IOException;

public final class ChannelPageParser {
    public static ChannelPage parseFromJson(JsonParser jsonParser) throws IOException {
        ArrayList arrayList;
        ChannelPage channelPage = new ChannelPage();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String e = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("items".equals(e)) {
                // A null or non-array items value sets items to null rather than an empty list.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    arrayList = new ArrayList();
                    // Each nextToken leaves the parser on an entry's first token for
                    // ChannelItemParser to read; entries it returns as null are dropped, so items
                    // can be shorter than the JSON array.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        ChannelItem parseFromJson = ChannelItemParser.parseFromJson(jsonParser);
                        if (parseFromJson != null) {
                            arrayList.add(parseFromJson);
                        }
                    }
                } else {
                    arrayList = null;
                }
                channelPage.items = arrayList;
            } else if ("more_available".equals(e)) {
                channelPage.moreAvailable = jsonParser.getValueAsBoolean();
            }
            jsonParser.skipChildren();
        }
        return channelPage;
    }
}
