package com.dalnera.common.listview;

import com.dalnera.common.widget.ListHeaderAdapter;

/**
 * A list adapter whose first row is blank space under a header drawn over the list. It is the
 * ListHeaderAdapter that the overscroll helper sizes (the home feed's).
 */
public interface PaddedAdapter extends ListHeaderAdapter {
    /** Makes the blank first row the given number of pixels tall. */
    void setHeaderPosition(int position);

    @Override
    default void setHeaderOffset(int offset) {
        setHeaderPosition(offset);
    }
}
