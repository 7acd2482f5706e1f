package com.bririnix.archive.data;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.reels.model.ReelParser;
import com.dalnera.api.response.JsonResponseParser;

public final class ArchiveReelResponseParser {
    /**
     * Returns null unless at START_OBJECT; reel is parsed by ReelParser, and every other field
     * goes to the shared field parser.
     */
    public static ArchiveReelResponse parseFromJson(l parser) {
        ArchiveReelResponse response = new ArchiveReelResponse();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            response = null;
        } else {
          while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("reel".equals(fieldName)) {
              response.reel = ReelParser.parseFromJson(parser);
            } else {
              JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.c();
          }
        }
      return response;
    }
  }
