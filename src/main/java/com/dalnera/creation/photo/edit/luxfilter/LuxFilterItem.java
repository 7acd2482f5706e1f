package com.dalnera.creation.photo.edit.luxfilter;

/**
 * The lux tool's entry for one photo: its drawable id and the lux filter it changes.
 */
public final class LuxFilterItem {
    public final String drawableId;
    public final LuxFilter filter;

    public LuxFilterItem(String drawableId, LuxFilter filter) {
        this.drawableId = drawableId;
        this.filter = filter;
    }
}
