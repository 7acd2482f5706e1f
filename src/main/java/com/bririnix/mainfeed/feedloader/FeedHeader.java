package com.bririnix.mainfeed.feedloader;

import android.view.View;

/**
 * A header over the top of the feed that slides away with the action bar: offset is how much of
 * it shows (maxOffset when whole, 0 when hidden); applyOffset moves the view to match.
 */
class FeedHeader {
    View view;
    int offset;
    int maxOffset;

    void applyOffset() {
        if (this.view != null) {
            this.view.setTranslationY(this.offset - this.maxOffset);
        }
    }
}
