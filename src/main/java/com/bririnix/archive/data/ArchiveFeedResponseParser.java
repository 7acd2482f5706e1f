package com.bririnix.archive.data;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.response.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveFeedResponseParser {

    /**
     * Returns null unless the current token is START_OBJECT; unknown fields go to the shared field
     * parser.
     */
    public static ArchiveFeedResponse parseFromJson(l parser) {
        ArchiveFeedResponse response = new ArchiveFeedResponse();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            response = null;
        } else {
          while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("more_available".equals(fieldName)) {
              response.moreAvailable = Boolean.valueOf(parser.o());
            } else if ("max_id".equals(fieldName)) {
              // JSON null maps to a Java null.
              response.maxId = (parser.d() == o.VALUE_NULL ? null : parser.g());
            } else if ("items".equals(fieldName)) {
              // items becomes null when the value is not an array; entries that parse to null are
              // dropped.
              @SuppressWarnings("unchecked")
			List<FeedItem> items = null;
              if (parser.d() == o.START_ARRAY) {
                items = new ArrayList();
                while (parser.a() != o.END_ARRAY) {
                  FeedItem feedItem = FeedItem.parseFromJson(parser);
                  if (feedItem != null) {
                    items.add(feedItem);
                  }
                }
              }
              response.items = items;
            } else {
              JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.c();
          }
        }
      return response;
    }
}
