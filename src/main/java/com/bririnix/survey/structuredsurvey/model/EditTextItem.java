package com.bririnix.survey.structuredsurvey.model;

/** The free-text answer row of a TEXT question: its hint and the answer written so far. */
public class EditTextItem extends SurveyItem {
    public String hint;
    public SurveyAnswer answer;

    public EditTextItem(String questionId) {
        super(ViewType.EDITTEXT, questionId);
    }
}
