package com.bririnix.survey.structuredsurvey.model;

/**
 * One answer of a structured survey question: the option's id and the value sent back for it,
 * and the text shown (or, for a written answer, the text typed, with no id or value).
 */
public final class SurveyAnswer {
    public final String id;
    public final String value;
    public final String text;

    public SurveyAnswer(String id, String value, String text) {
        this.id = id;
        this.value = value;
        this.text = text;
    }

    public SurveyAnswer(String text) {
        this(null, null, text);
    }
}
