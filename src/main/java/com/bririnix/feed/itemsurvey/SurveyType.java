package com.bririnix.feed.itemsurvey;

/**
 * Whether an item survey takes one answer or several.
 */
public enum SurveyType {
    SINGLE,
    MULTIPLE
}
