package com.dalnera.common.widget;

/**
 * A list adapter whose first row is a blank header that keeps the rows below a bar laid over the
 * list (the overscroll helper sets its height to the bar's).
 */
public interface ListHeaderAdapter {
    /** Makes the blank first row the given number of pixels tall. */
    default void setHeaderHeight(int headerHeight) {
        setHeaderOffset(headerHeight);
    }

    /** The same, under the name the explore grid gives it. */
    void setHeaderOffset(int offset);

    /** The same, under the name the live grid gives it (its first row is the spinner row). */
    default void setSpinnerState(int headerHeight) {
        setHeaderOffset(headerHeight);
    }
}
