package com.bririnix.survey.structuredsurvey.model;

/** A checkbox answer row of a question: the answer and whether it is ticked. */
public class CheckboxItem extends SurveyItem {
    public final SurveyAnswer answer;
    public boolean isChecked;

    public CheckboxItem(SurveyAnswer answer, String questionId) {
        super(ViewType.CHECKBOX, questionId);
        this.answer = answer;
    }
}
