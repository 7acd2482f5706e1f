package com.bririnix.archive.data;

import com.a.a.a.l;
import com.a.a.a.o;

public final class ArchiveBucketParser {
  /**
   * Returns null unless at START_OBJECT; unrecognized fields are ignored rather than passed to a
   * shared field parser.
   */
  public static ArchiveBucket parseFromJson(l parser) {
      ArchiveBucket bucket = new ArchiveBucket();
    if (parser.d() != o.START_OBJECT)
    {
      parser.c();
      bucket = null;
    }
    else {
      while (parser.a() != o.END_OBJECT) {
        String fieldName = parser.e();
        parser.a();
        if ("id".equals(fieldName)) {
          bucket.bucketId = (parser.d() == o.VALUE_NULL ? null : parser.g());
        } else if ("timestamp".equals(fieldName)) {
          bucket.timestamp = parser.m();
        } else if ("media_count".equals(fieldName)) {
          bucket.mediaCount = parser.l();
        } else if ("cover_image_version".equals(fieldName)) {
          // Built from cover_image_version; null when that value is not an object.
          bucket.coverImage = CoverImageParser.parseFromJson(parser);
        }
        parser.c();
      }
    }
    return bucket;
  }
}
