package com.bririnix.survey.structuredsurvey.model;

/** The kinds of rows of a structured survey list; the ordinal is the adapter's view type. */
public enum ViewType {
    QUESTION,
    DIVIDER,
    WHITESPACE,
    MESSAGE,
    CHECKBOX,
    CHECKBOXWRITEIN,
    RADIO,
    RADIOWRITEIN,
    EDITTEXT,
    IMAGEBLOCK;

    private static final ViewType[] VALUES = values();

    public static ViewType fromOrdinal(int ordinal) {
        return VALUES[ordinal];
    }
}
