/*
 * Reads one link of an insights text from a Jackson stream into an InsightsLink: the covered range
 * (offset, length) and, when "target" is an object, the url nested in it. The parser must sit on
 * the value's first token. A non-object value is skipped and gives null. Unknown fields are
 * skipped, so the parser ends on the link's closing brace.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A link inside an insights text: the range of the text it covers and the page it opens.
 */
public final class InsightsLink {
    /** Where a link leads. */
    public static final class Target {
        public String url;
    }

    public int offset;
    public int length;
    public Target target;

    public static InsightsLink parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        InsightsLink link = new InsightsLink();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("offset".equals(field)) {
                link.offset = parser.getValueAsInt();
            } else if ("length".equals(field)) {
                link.length = parser.getValueAsInt();
            } else if ("target".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                link.target = new Target();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    if ("url".equals(name)) {
                        link.target.url = parser.getValueAsString();
                    }
                    parser.skipChildren();
                }
            }
            // Skips any object or array value the branches did not read. After the nested target
            // loop the parser is already on that object's END_OBJECT, where skipChildren does
            // nothing.
            parser.skipChildren();
        }
        return link;
    }
}
