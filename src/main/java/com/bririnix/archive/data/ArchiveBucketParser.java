/*
 * Reads one archive bucket object from a Jackson token stream into an ArchiveBucket, and returns
 * null when the current token does not open an object. For each field it advances from the name to
 * its value, copies the known fields and skips the unknown ones.
 */
package com.bririnix.archive.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ArchiveBucketParser {
  public static ArchiveBucket parseFromJson(JsonParser parser) throws IOException {
      ArchiveBucket bucket = new ArchiveBucket();
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      bucket = null;
    }
    else {
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        if ("id".equals(fieldName)) {
          bucket.bucketId = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
        } else if ("timestamp".equals(fieldName)) {
          bucket.timestamp = parser.getValueAsLong();
        } else if ("media_count".equals(fieldName)) {
          bucket.mediaCount = parser.getValueAsInt();
        } else if ("cover_image_version".equals(fieldName)) {
          bucket.coverImage = CoverImageParser.parseFromJson(parser);
        }
        // Skips a nested value that was left unread; after a scalar or a fully parsed cover object
        // it does nothing.
        parser.skipChildren();
      }
    }
    return bucket;
  }
}
