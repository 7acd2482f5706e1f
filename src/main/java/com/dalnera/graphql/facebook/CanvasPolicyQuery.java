package com.dalnera.graphql.facebook;

import com.dalnera.common.network.api.ResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The query for a canvas's content. Its parameters are a JSON object keyed by parameter number
 * (canvas id, a limit, the page size and the number of items); the answer's "data" object is the
 * canvas (CanvasData).
 */
public final class CanvasPolicyQuery extends ResponseParser<CanvasData> {
    public static final String DOC_ID = "canvas_policy";

    public final String params;

    public CanvasPolicyQuery(String params) {
        this.params = params;
    }

    @Override
    public CanvasData parseResponse(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CanvasData data = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("data".equals(field)) {
                data = CanvasData.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        return data;
    }
}
