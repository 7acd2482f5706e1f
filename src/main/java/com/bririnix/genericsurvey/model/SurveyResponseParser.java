/*
 * Reads the survey/get/ reply object field by field into a SurveyListResponse. It keeps the survey
 * type, the total count and every entry that parses as an object.
 */
package com.bririnix.genericsurvey.model;

import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the reply of survey/get/ ({"survey_type", "total_count", "entries": [...]}).
 */
public final class SurveyResponseParser {
    public static SurveyListResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyListResponse response = new SurveyListResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("survey_type".equals(field)) {
                // A type this enum does not know is stored as null.
                response.type = SurveyType.fromServerValue(parser.getValueAsString());
            } else if ("total_count".equals(field)) {
                // This total comes straight from the server. It is not checked against the number
                // of entries read.
                response.totalCount = parser.getValueAsInt();
            } else if ("entries".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SurveyEntry entry = SurveyEntry.parseFromJson(parser);
                    if (entry != null) {
                        response.entries.add(entry);
                    }
                }
            } else {
                // Every other field is handed to JsonResponseParser.parseField together with the
                // response.
                JsonResponseParser.parseField(response, field, parser);
            }
            // If the current token opens an object or array, this skips to its end. Otherwise it
            // does nothing, so values already read are not skipped twice.
            parser.skipChildren();
        }
        return response;
    }
}
