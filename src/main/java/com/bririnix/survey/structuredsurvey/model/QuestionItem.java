package com.bririnix.survey.structuredsurvey.model;

/** The header row of a question: its number label (null for a message) and its text. */
public class QuestionItem extends SurveyItem {
    public final String label;
    public final String text;

    public QuestionItem(String label, String text, String questionId) {
        super(ViewType.QUESTION, questionId);
        this.label = label;
        this.text = text;
    }
}
