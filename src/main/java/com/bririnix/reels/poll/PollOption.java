package com.bririnix.reels.poll;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One option of a poll: its text, the colour it is drawn in and the votes it has.
 */
public class PollOption {
    public String text;
    /** The same text, under the name the viewers list reads. */
    public String names;
    public String textColor;
    public int voteCount;

    /** Builds a PollOption from a JSON object; null when the current token is not START_OBJECT. */
    public static PollOption parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PollOption option = new PollOption();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("text".equals(fieldName)) {
                option.text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                option.names = option.text;
            } else if ("text_color".equals(fieldName)) {
                option.textColor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("count".equals(fieldName)) {
                option.voteCount = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return option;
    }
}
