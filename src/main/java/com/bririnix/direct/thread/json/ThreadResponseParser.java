package com.bririnix.direct.thread.json;

import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.api.response.JsonResponseParser;

import java.io.IOException;

public final class ThreadResponseParser {
    /**
     * Returns null when the input is not a JSON object. The "thread" field goes to ThreadParser,
     * which may also return null.
     */
    public static ThreadResponse parseFromJson(l parser) throws IOException {
        ThreadResponse threadResponse = new ThreadResponse();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("thread".equals(fieldName)) {
                threadResponse.thread = ThreadParser.parseFromJson(parser);
            } else {
                // Every other field is handled by the shared response parser.
                JsonResponseParser.parseField(threadResponse, fieldName, parser);
            }
            parser.c();
        }
        return threadResponse;
    }
}
