package com.bririnix.genericsurvey.model;

/**
 * The kind of a fetched survey: a bake-off between two feed posts or between two stories.
 */
public enum SurveyType {
    BAKEOFF_FEED_ITEM("bakeoff_feed_item"),
    BAKEOFF_REEL("bakeoff_reel");

    public final String serverValue;

    SurveyType(String serverValue) {
        this.serverValue = serverValue;
    }

    public static SurveyType fromServerValue(String value) {
        for (SurveyType type : values()) {
            if (type.serverValue.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
