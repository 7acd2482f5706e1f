package com.bririnix.live.nux;

import com.bririnix.reels.model.ItemLocator;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.util.ListWindow;

import java.util.List;

public class ItemIdLocator implements ItemLocator {
    public final List<String> itemIds;
    public final ListWindow<Reel> window;

    public ItemIdLocator(List<String> itemIds, ListWindow<Reel> window) {
        this.itemIds = itemIds;
        this.window = window;
    }

    // Returns the position relative to the window's start, or -1 if the id is not inside the window.
    @Override
    public final int indexOf(ReelItem reelItem) {
        String id = reelItem.id;
        // The window end is inclusive: start 3 and end 5 check three reels and return 0 to 2.
        for (int i = 0; i < (this.window.end - this.window.start) + 1; i++) {
            if (this.window.items.get(this.window.start + i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
