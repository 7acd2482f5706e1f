package com.bririnix.video.common;

import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.api.response.JsonResponseParser;

public final class ServerDataParser
{
  /**
   * Returns true when the field was consumed. Other field names fall through to the generic
   * response parser.
   */
  public static boolean parseField(ServerDataResponse paramServerDataResponse, String paramString, l paramJsonParser)
  {
    if ("encoded_server_data_info".equals(paramString))
    {
      String str;
      // JSON null maps to Java null rather than text.
      if (paramJsonParser.d() == o.VALUE_NULL) {
        str = null;
      } else {
        str = paramJsonParser.g();
      }
      paramServerDataResponse.encodedServerData = str;
      return true;
    }
    return JsonResponseParser.parseField(paramServerDataResponse, paramString, paramJsonParser);
  }
}
