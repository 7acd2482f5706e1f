package com.dalnera.common.listview;

/**
 * A list adapter whose first row is blank space under a header drawn over the list.
 */
public interface PaddedAdapter {
    /** Makes the blank first row the given number of pixels tall. */
    void setHeaderPosition(int position);
}
