/*
 * Parses one answer choice object, reading its id and its text and ignoring all other fields.
 */
package com.bririnix.genericsurvey.ui.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One choice of a survey question: its key, the text shown, and whether the user picked it.
 */
public class SurveyAnswer {
    public String id;
    public String text;
    /**
     * This is never read from JSON, so every parsed choice starts unpicked.
     */
    public boolean selected;

    public static SurveyAnswer parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyAnswer answer = new SurveyAnswer();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // Either name fills id. If both appear, the one that comes later in the object wins.
            if ("id".equals(fieldName) || "key".equals(fieldName)) {
                answer.id = parser.getValueAsString();
            } else if ("text".equals(fieldName)) {
                answer.text = parser.getValueAsString();
            }
            // This passes over a nested value of an unknown field, so the loop resumes at the next
            // field name.
            parser.skipChildren();
        }
        return answer;
    }
}
