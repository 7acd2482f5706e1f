/*
 * Keys each reel by its id and counts grid rows of three, so 7 reels make ceil(7 / 3) = 3 rows.
 */
package com.bririnix.ak.livegrid;

import com.bririnix.feed.collection.MediaCollection;
import com.bririnix.reels.model.Reel;

public final class LiveGridDataSource extends MediaCollection {
    @Override
    protected final String getKey(Object item) {
        return ((Reel) item).id;
    }

    @Override
    public final int getRowCount() {
        return (int) Math.ceil(((double) this.items.size()) / 3.0d);
    }
}
