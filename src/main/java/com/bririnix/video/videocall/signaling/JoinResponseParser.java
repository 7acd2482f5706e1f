package com.bririnix.video.videocall.signaling;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.video.common.ServerDataParser;

import java.util.HashMap;

public final class JoinResponseParser {
   public static JoinResponse parseFromJson(l parser) {
      JoinResponse response = new JoinResponse();
      // When d() does not report START_OBJECT, the method returns null rather than an empty
      // response.
      if(parser.d() != o.START_OBJECT) {
         parser.c();
         response = null;
      } else {
         while(parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            HashMap<String, String> mediaStatus;
            String value;
            if("video_call_id".equals(fieldName)) {
               if(parser.d() == o.VALUE_NULL) {
                  value = null;
               } else {
                  value = parser.g();
               }

               response.videoCallId = value;
            } else if("sdp_response".equals(fieldName)) {
               if(parser.d() == o.VALUE_NULL) {
                  value = null;
               } else {
                  value = parser.g();
               }

               response.sdpResponse = value;
            } else if("media_status".equals(fieldName)) {
               // Any non-object media_status yields a null map, not an empty one.
               if(parser.d() == o.START_OBJECT) {
                  mediaStatus = new HashMap<>();

                  while(parser.a() != o.END_OBJECT) {
                     String key = parser.g();
                     parser.a();
                     String entryValue;
                     // A JSON null entry is kept with a null value, so its key still appears in
                     // the map.
                     if(parser.d() == o.VALUE_NULL) {
                        mediaStatus.put(key, null);
                     } else {
                        if(parser.d() == o.VALUE_NULL) {
                           entryValue = null;
                        } else {
                           entryValue = parser.g();
                        }

                        if(entryValue != null) {
                           mediaStatus.put(key, entryValue);
                        }
                     }
                  }
               } else {
                  mediaStatus = null;
               }

               response.mediaStatus = mediaStatus;
            } else {
               // Fields other than these three are handed to ServerDataParser.parseField, which
               // fills the shared server-data part of the response.
               ServerDataParser.parseField(response, fieldName, parser);
            }

            parser.c();
         }
      }

      return response;
   }
}
