package com.bririnix.genericsurvey.ui.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of a feed survey: its id, its title, how it is answered, its choices and the
 * user's answer so far (the choices picked, or the comment written). A hidden question is asked
 * without being shown.
 */
public class SurveyQuestion {
    public String questionId;
    public String title;
    public QuestionType type = QuestionType.SINGLE;
    public List<SurveyAnswer> answers = new ArrayList<>();
    public boolean isHidden;
    /** The comment the user wrote, for a COMMENT question. */
    public String answerText;

    /** Whether the user has answered: a choice picked, or a comment written. */
    public boolean isAnswered() {
        if (this.type == QuestionType.COMMENT) {
            return this.answerText != null && !this.answerText.trim().isEmpty();
        }
        for (SurveyAnswer answer : this.answers) {
            if (answer.selected) {
                return true;
            }
        }
        return false;
    }

    /** The answer as sent to the server: the comment, or the picked choices' ids joined by commas. */
    public String getAnswerKey() {
        if (this.type == QuestionType.COMMENT) {
            return this.answerText;
        }
        StringBuilder key = new StringBuilder();
        for (SurveyAnswer answer : this.answers) {
            if (answer.selected) {
                if (key.length() > 0) {
                    key.append(',');
                }
                key.append(answer.id);
            }
        }
        return key.toString();
    }

    /** Reads one question field; false for a field it does not know. */
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("id".equals(fieldName) || "question_id".equals(fieldName)) {
            this.questionId = parser.getValueAsString();
        } else if ("title".equals(fieldName)) {
            this.title = parser.getValueAsString();
        } else if ("type".equals(fieldName)) {
            this.type = QuestionType.fromServerValue(parser.getValueAsString());
        } else if ("is_hidden".equals(fieldName)) {
            this.isHidden = parser.getValueAsBoolean();
        } else if ("answers".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                SurveyAnswer answer = SurveyAnswer.parseFromJson(parser);
                if (answer != null) {
                    this.answers.add(answer);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    protected final void read(JsonParser parser) throws IOException {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            readField(fieldName, parser);
            parser.skipChildren();
        }
    }

    public static SurveyQuestion parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyQuestion question = new SurveyQuestion();
        question.read(parser);
        return question;
    }
}
