/*
 * Reads one survey answer from a Jackson stream positioned on the value's first token: its id, the
 * value it sends and its label. A non-object value is skipped and gives null, which the question
 * parser drops. Unknown fields are skipped.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One answer a structured survey question offers: its id, the value it sends and its label.
 */
public final class StructuredSurveyOption {
    public String id;
    public String value;
    public StructuredSurveyQuestion.Text label;

    public static StructuredSurveyOption parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        StructuredSurveyOption option = new StructuredSurveyOption();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(field)) {
                option.id = parser.getValueAsString();
            } else if ("value".equals(field)) {
                option.value = parser.getValueAsString();
            } else if ("label".equals(field)) {
                // Text.parseFromJson always returns a Text and takes a bare string label as the
                // text itself, so label is non-null whenever the field appears.
                option.label = StructuredSurveyQuestion.Text.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        return option;
    }
}
