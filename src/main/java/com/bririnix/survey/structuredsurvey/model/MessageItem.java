package com.bririnix.survey.structuredsurvey.model;

/** A row of text that asks nothing (a MESSAGE page of the survey). */
public class MessageItem extends SurveyItem {
    public final String text;

    public MessageItem(String text) {
        super(ViewType.MESSAGE, null);
        this.text = text;
    }
}
