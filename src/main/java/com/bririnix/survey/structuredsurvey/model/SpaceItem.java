package com.bririnix.survey.structuredsurvey.model;

/** A blank gap that ends a question's rows; extraSpace adds that many dp to the standard gap. */
public class SpaceItem extends SurveyItem {
    public final byte extraSpace;

    public SpaceItem(byte extraSpace) {
        super(ViewType.WHITESPACE, null);
        this.extraSpace = extraSpace;
    }
}
