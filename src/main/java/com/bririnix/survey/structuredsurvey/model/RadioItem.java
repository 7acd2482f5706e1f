package com.bririnix.survey.structuredsurvey.model;

/** A radio answer row of a question: the answer and whether it is the chosen one. */
public class RadioItem extends SurveyItem {
    public final SurveyAnswer answer;
    public boolean isChecked;

    public RadioItem(SurveyAnswer answer, String questionId) {
        super(ViewType.RADIO, questionId);
        this.answer = answer;
    }
}
