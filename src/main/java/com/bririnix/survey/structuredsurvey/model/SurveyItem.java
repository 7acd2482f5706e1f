package com.bririnix.survey.structuredsurvey.model;

/** One row of a structured survey list: its kind and the id of the question it belongs to. */
public class SurveyItem {
    public final ViewType viewType;
    public final String questionId;

    public SurveyItem(ViewType viewType, String questionId) {
        this.viewType = viewType;
        this.questionId = questionId;
    }
}
