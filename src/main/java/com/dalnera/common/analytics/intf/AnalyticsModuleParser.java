package com.dalnera.common.analytics.intf;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads an analytics module stored in JSON: its module name as a string, or an object with a
 * "module_name" field. null stays null.
 */
public final class AnalyticsModuleParser {
    private AnalyticsModuleParser() {
    }

    public static AnalyticsSession parseFromJson(JsonParser parser) throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_STRING) {
            return new NamedModule(parser.getText());
        }
        if (token != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        String moduleName = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("module_name".equals(field)) {
                moduleName = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                parser.skipChildren();
            }
        }
        return moduleName == null ? null : new NamedModule(moduleName);
    }
}
