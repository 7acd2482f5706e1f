package com.bririnix.genericsurvey.model.question;

import com.bririnix.genericsurvey.ui.model.SurveyQuestion;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A question of a survey block, with its place in the block: whether it is the block's last
 * question and whether answering it sends the survey. Its text is what a short option list (a
 * hidden post's "why" choices) shows.
 */
public class SurveyOption extends SurveyQuestion {
    public String text;
    public boolean isLastQuestion;
    public boolean requiresSubmit;

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("text".equals(fieldName)) {
            this.text = parser.getValueAsString();
        } else if ("requires_submit".equals(fieldName)) {
            this.requiresSubmit = parser.getValueAsBoolean();
        } else {
            return super.readField(fieldName, parser);
        }
        return true;
    }

    public static SurveyOption parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyOption option = new SurveyOption();
        option.read(parser);
        return option;
    }
}
