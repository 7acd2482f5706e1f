package com.bririnix.feed.itemsurvey;

/**
 * One answer of an item survey: its label and whether the user picked it.
 */
public final class ItemSurveyOption {
    public String text;
    public boolean isSelected;
}
