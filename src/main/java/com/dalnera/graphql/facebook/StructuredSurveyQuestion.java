/*
 * Reads one survey page from a Jackson stream positioned on the value's first token. It maps the
 * type name onto QuestionType, reads the title and message through Text.parseFromJson, which takes
 * either a {"text": ...} object or a bare scalar, and collects the options through
 * StructuredSurveyOption. A non-object value is skipped and gives null. Unknown fields and unread
 * nested values are skipped, so the parser ends on the page's closing brace.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a structured survey: a question to answer with checkboxes, radios or free text, or a
 * message. It has a title, its options, whether its last option takes a written answer, a hint for
 * a text answer and a message's text.
 */
public final class StructuredSurveyQuestion {
    /** The kinds of survey pages. */
    public enum QuestionType {
        CHECKBOX,
        RADIO,
        TEXT,
        MESSAGE
    }

    /** A text as the survey gives it (an object with a "text"). */
    public static final class Text {
        public String text;

        /**
         * A scalar becomes the text directly and an array is skipped. An object is read field by
         * field, keeping only "text". Unlike the other parsers, this one never returns null.
         */
        static Text parseFromJson(JsonParser parser) throws IOException {
            Text result = new Text();
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                result.text = parser.getValueAsString();
                parser.skipChildren();
                return result;
            }
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                if ("text".equals(field)) {
                    result.text = parser.getValueAsString();
                }
                parser.skipChildren();
            }
            return result;
        }
    }

    public String id;
    public QuestionType type;
    public Text title;
    public Text message;
    public String hint;
    public boolean hasWriteIn;
    public List<StructuredSurveyOption> options = new ArrayList<>();

    public static StructuredSurveyQuestion parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        StructuredSurveyQuestion question = new StructuredSurveyQuestion();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(field)) {
                question.id = parser.getValueAsString();
            } else if ("question_class".equals(field) || "type".equals(field)) {
                String value = parser.getValueAsString();
                for (QuestionType type : QuestionType.values()) {
                    if (type.name().equalsIgnoreCase(value)) {
                        question.type = type;
                    }
                }
            } else if ("title".equals(field)) {
                question.title = Text.parseFromJson(parser);
            } else if ("message".equals(field)) {
                question.message = Text.parseFromJson(parser);
            } else if ("hint".equals(field)) {
                question.hint = parser.getValueAsString();
            } else if ("has_write_in".equals(field)) {
                // hasWriteIn stays false when absent or not convertible to a boolean.
                question.hasWriteIn = parser.getValueAsBoolean();
            } else if ("options".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Each element is parsed in turn. A non-object element is skipped by the option
                // parser and its null is dropped. Duplicates are kept, and options is never null
                // since it starts as an empty list.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    StructuredSurveyOption option = StructuredSurveyOption.parseFromJson(parser);
                    if (option != null) {
                        question.options.add(option);
                    }
                }
            }
            parser.skipChildren();
        }
        return question;
    }
}
