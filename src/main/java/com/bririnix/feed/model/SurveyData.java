package com.bririnix.feed.model;

import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.genericsurvey.model.question.SurveyOption;
import com.bririnix.genericsurvey.ui.model.SurveyQuestion;
import com.dalnera.user.account.User;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A brand poll shown as a row of the main feed: the brand that asks (owner), its questions (the
 * row shows the first), the footer with an optional help center link, and the options offered
 * when the user hides the poll. Read from {"id", "tracking_token", "owner": {user}, "subtitle",
 * "footer_text", "help_url", "questions": [...], "options": [...]}.
 */
public class SurveyData implements ImpressionLoggable {
    public String id;
    public String trackingToken;
    public User owner;
    public String subtitle;
    public String footerText;
    public String helpUrl;
    /** The footer ends with the help center link: set when the poll has a help url. */
    public boolean hasHelpLink;
    public List<SurveyQuestion> questions = new ArrayList<>();
    /** The answers to "why hide this poll", shown on its tombstone. */
    public List<SurveyOption> options = new ArrayList<>();

    /** Reads a poll, the parser standing on its START_OBJECT; null for any other value. */
    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTrackingToken() {
        return this.trackingToken;
    }

    public static SurveyData parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyData data = new SurveyData();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            String text = parser.getCurrentToken() == JsonToken.VALUE_STRING ? parser.getText() : null;
            if ("id".equals(fieldName)) {
                data.id = parser.getValueAsString();
            } else if ("tracking_token".equals(fieldName)) {
                data.trackingToken = text;
            } else if ("owner".equals(fieldName)) {
                data.owner = UserJsonParser.parseUser(parser);
            } else if ("subtitle".equals(fieldName)) {
                data.subtitle = text;
            } else if ("footer_text".equals(fieldName)) {
                data.footerText = text;
            } else if ("help_url".equals(fieldName)) {
                data.helpUrl = text;
            } else if ("questions".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SurveyQuestion question = SurveyQuestion.parseFromJson(parser);
                    if (question != null) {
                        data.questions.add(question);
                    }
                }
            } else if ("options".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SurveyOption option = SurveyOption.parseFromJson(parser);
                    if (option != null) {
                        data.options.add(option);
                    }
                }
            }
            parser.skipChildren();
        }
        data.hasHelpLink = data.helpUrl != null && !data.helpUrl.isEmpty();
        return data;
    }
}
