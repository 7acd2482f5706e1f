package com.bririnix.genericsurvey.model;

/**
 * What one item of a survey page shows: a feed post, a story or the list of questions.
 */
public enum SurveyItemType {
    FEED_ITEM("feed_item"),
    REEL("reel"),
    QUESTION_LIST("question_list");

    public final String serverValue;

    SurveyItemType(String serverValue) {
        this.serverValue = serverValue;
    }

    /** The type the server names; null for one this version does not show. */
    public static SurveyItemType fromServerValue(String value) {
        for (SurveyItemType type : values()) {
            if (type.serverValue.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
