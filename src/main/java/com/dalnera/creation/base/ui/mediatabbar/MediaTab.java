package com.dalnera.creation.base.ui.mediatabbar;

/**
 * A tab of the media tab bar: the string shown and its position.
 */
public final class MediaTab {
    public final int labelResId;
    public final int index;
    /** The tab's place on the sliding bar (the slide position at which it is selected). */
    public final int position;

    public MediaTab(int labelResId, int index) {
        this.labelResId = labelResId;
        this.index = index;
        this.position = index;
    }
}
