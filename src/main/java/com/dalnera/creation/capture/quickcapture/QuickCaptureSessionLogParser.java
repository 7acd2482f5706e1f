/*
 * Reads a QuickCaptureSessionLog from a JSON object with snake_case keys, delegating the nested
 * capture session and analytics modules to their own parsers.
 */
package com.dalnera.creation.capture.quickcapture;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.analytics.intf.AnalyticsModuleParser;
import com.dalnera.creation.capture.quickcapture.state.CaptureSessionParser;
import com.dalnera.creation.capture.quickcapture.state.ExitPoint;

import java.io.IOException;

public final class QuickCaptureSessionLogParser {
    /**
     * The parser must already sit on the object's opening token; on any other token the value is
     * skipped and null is returned. After each value, skipChildren passes over an unknown key's
     * nested object or array. It does nothing when a nested parser already ended on its closing
     * token or the value was a scalar. For example {"start_time_ms": 42, "extra": [1]} gives
     * startTimeMs 42 and leaves every other field at its default.
     */
    public static QuickCaptureSessionLog parseFromJson(JsonParser jsonParser) throws
             IOException {
        QuickCaptureSessionLog parsedObject = new QuickCaptureSessionLog();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(parsedObject, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return parsedObject;
    }

    private static void processSingleField(QuickCaptureSessionLog object, String field, JsonParser
             jsonParser) throws IOException {
        // Unknown keys fall through untouched. Text fields map a JSON null to null. exit_point is
        // read as an int for ExitPoint.fromString, and start_time_ms uses getValueAsLong, which
        // yields 0 for a value it cannot convert.
        if ("common_logging_context".equals(field)) {
            object.commonLoggingContext = CaptureSessionParser.parseFromJson(jsonParser);
        } else if ("start_time_ms".equals(field)) {
            object.startTimeMs = jsonParser.getValueAsLong();
        } else if ("entry_point".equals(field)) {
            object.entryPoint = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getText();
        } else if ("exit_point".equals(field)) {
            object.exitPoint = ExitPoint.fromString(jsonParser.getValueAsInt());
        } else if ("composer_module".equals(field)) {
            object.composerModule = AnalyticsModuleParser.parseFromJson(jsonParser);
        } else if ("recipient_picker_module".equals(field)) {
            object.recipientPickerModule = AnalyticsModuleParser.parseFromJson
             (jsonParser);
        } else if ("event_name".equals(field)) {
            object.eventName = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getText();
        }
    }
}
