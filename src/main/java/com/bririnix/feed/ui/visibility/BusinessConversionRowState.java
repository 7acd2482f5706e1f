package com.bririnix.feed.ui.visibility;

/**
 * The state of the main feed's business-conversion unit, kept per unit: the position where it was
 * first placed (the position its impression is logged with), the user it is shown to, and whether
 * the user has dismissed it.
 */
public final class BusinessConversionRowState {
    public final int position;
    public final String userId;
    public boolean dismissed;

    public BusinessConversionRowState(int position, String userId) {
        this.position = position;
        this.userId = userId;
    }
}
