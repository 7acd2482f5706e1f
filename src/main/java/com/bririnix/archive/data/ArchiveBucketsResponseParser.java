/*
 * Parses the archive buckets response object field by field: items becomes a list of buckets via
 * ArchiveBucketParser, max_id and more_available fill the paging state, and every other field goes
 * to JsonResponseParser.parseField. If the current token is not an object, the value is skipped
 * and the result is null.
 */
package com.bririnix.archive.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class ArchiveBucketsResponseParser {
    public static ArchiveBucketsResponse parseFromJson(JsonParser parser) throws IOException {
        ArchiveBucketsResponse response = new ArchiveBucketsResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            response = null;
        } else {
          while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("items".equals(fieldName)) {
              @SuppressWarnings("unchecked")
			List<ArchiveBucket> buckets = null;
              // A non-array items value, such as JSON null, leaves buckets null; elements that are
              // not objects parse to null and are dropped.
              if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                buckets = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                  ArchiveBucket bucket = ArchiveBucketParser.parseFromJson(parser);
                  if (bucket != null) {
                    buckets.add(bucket);
                  }
              	}
              }
              response.buckets = buckets;
            } else if ("max_id".equals(fieldName)) {
              response.maxId = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
            } else if ("more_available".equals(fieldName)) {
              // getValueAsBoolean gives false for values it cannot convert.
              response.moreAvailable = Boolean.valueOf(parser.getValueAsBoolean());
            } else {
              JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Does nothing after a scalar or the finished items array; otherwise skips any nested
            // value left unread.
            parser.skipChildren();
          }
        }
      return response;
    }
}
