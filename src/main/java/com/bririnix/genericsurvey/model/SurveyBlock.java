package com.bririnix.genericsurvey.model;

import com.bririnix.genericsurvey.model.question.SurveyOption;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of survey questions shown one at a time in a pager: how it is dressed (arrows and a
 * "question n of m" indicator, also read as hasNavigation/hasIndicator; the title's vertical
 * padding), whether the last question has a submit button, the block that follows, and the
 * closing summary page (the last question, not counted by the indicator) if any.
 */
public class SurveyBlock {
    public final List<SurveyOption> questions = new ArrayList<>();
    public boolean showArrows;
    public boolean hasNavigation;
    public boolean showIndicator;
    public boolean hasIndicator;
    public int paddingDp;
    public boolean hasSubmitButton;
    public SurveyBlock nextBlock;
    public SurveyOption summaryPage;

    public SurveyOption getQuestion(int index) {
        return this.questions.get(index);
    }

    public int getQuestionCount() {
        return this.questions.size();
    }

    public static SurveyBlock parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyBlock block = new SurveyBlock();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("questions".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SurveyOption question = SurveyOption.parseFromJson(parser);
                    if (question != null) {
                        block.questions.add(question);
                    }
                }
            } else if ("show_arrows".equals(field)) {
                block.showArrows = parser.getValueAsBoolean();
            } else if ("show_indicator".equals(field)) {
                block.showIndicator = parser.getValueAsBoolean();
            } else if ("padding_dp".equals(field)) {
                block.paddingDp = parser.getValueAsInt();
            } else if ("has_submit_button".equals(field)) {
                block.hasSubmitButton = parser.getValueAsBoolean();
            } else if ("next_block".equals(field)) {
                block.nextBlock = parseFromJson(parser);
            } else if ("summary_page".equals(field)) {
                block.summaryPage = SurveyOption.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        block.hasNavigation = block.showArrows;
        block.hasIndicator = block.showIndicator;
        if (block.summaryPage != null) {
            block.questions.add(block.summaryPage);
        }
        if (!block.questions.isEmpty()) {
            block.questions.get(block.questions.size() - 1).isLastQuestion = true;
        }
        return block;
    }
}
