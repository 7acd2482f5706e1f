package com.bririnix.archive.data;

import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.api.response.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveBucketsResponseParser {
    /**
     * Returns null unless the current token is START_OBJECT; fields other than the three below go
     * to the shared field parser.
     */
    public static ArchiveBucketsResponse parseFromJson(l parser) {
        ArchiveBucketsResponse response = new ArchiveBucketsResponse();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            response = null;
        } else {
          while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            // buckets stays null when items is not an array; entries that parse to null are
            // skipped.
            if ("items".equals(fieldName)) {
              @SuppressWarnings("unchecked")
			List<ArchiveBucket> buckets = null;
              if (parser.d() == o.START_ARRAY) {
                buckets = new ArrayList();
                while (parser.a() != o.END_ARRAY) {
                  ArchiveBucket bucket = ArchiveBucketParser.parseFromJson(parser);
                  if (bucket != null) {
                    buckets.add(bucket);
                  }
              	}
              }
              response.buckets = buckets;
            } else if ("max_id".equals(fieldName)) {
              // JSON null maps to a Java null maxId.
              response.maxId = (parser.d() == o.VALUE_NULL ? null : parser.g());
            } else if ("more_available".equals(fieldName)) {
              response.moreAvailable = Boolean.valueOf(parser.o());
            } else {
              JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.c();
          }
        }
      return response;
    }
}
