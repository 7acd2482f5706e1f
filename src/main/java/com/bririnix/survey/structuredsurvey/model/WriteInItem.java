package com.bririnix.survey.structuredsurvey.model;

/**
 * The last answer row of a question that takes a written answer (CHECKBOXWRITEIN or RADIOWRITEIN):
 * the answer it stands for, whether it is picked, and the text written in it.
 */
public class WriteInItem extends SurveyItem {
    public final SurveyAnswer answer;
    public boolean isChecked;
    public String text;

    public WriteInItem(ViewType viewType, SurveyAnswer answer, String questionId) {
        super(viewType, questionId);
        this.answer = answer;
    }

    public void setText(String text) {
        this.text = text;
    }
}
