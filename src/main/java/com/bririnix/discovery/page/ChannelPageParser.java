package com.bririnix.discovery.page;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;

public final class ChannelPageParser {
    public static ChannelPage parseFromJson(l jsonParser) {
        ArrayList arrayList;
        ChannelPage channelPage = new ChannelPage();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String e = jsonParser.e();
            jsonParser.a();
            if ("items".equals(e)) {
                // A non-array items value sets items to null, not an empty list.
                if (jsonParser.d() == o.START_ARRAY) {
                    arrayList = new ArrayList();
                    while (jsonParser.a() != o.END_ARRAY) {
                        ChannelItem parseFromJson = ChannelItemParser.parseFromJson(jsonParser);
                        // Entries that are not objects parse to null and are skipped, so the list
                        // can be shorter than the JSON array.
                        if (parseFromJson != null) {
                            arrayList.add(parseFromJson);
                        }
                    }
                } else {
                    arrayList = null;
                }
                channelPage.items = arrayList;
            } else if ("more_available".equals(e)) {
                // moreAvailable stays false when the key is absent.
                channelPage.moreAvailable = jsonParser.o();
            }
            jsonParser.c();
        }
        return channelPage;
    }
}
