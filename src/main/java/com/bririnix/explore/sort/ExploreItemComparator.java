/*
 * Orders tray entries by ascending getId; ExploreAdapter.setReels uses it to sort entries.
 */
package com.bririnix.explore.sort;

import com.bririnix.explore.ui.ExploreTrayViewModel;

import java.util.Comparator;

public final class ExploreItemComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The long difference is turned into -1, 0 or 1 rather than cast to int, since a cast
        // keeps only the low 32 bits and could flip or lose the sign.
        long id = ((ExploreTrayViewModel) first).getId() - ((ExploreTrayViewModel) second).getId();
        return id < 0 ? -1 : id > 0 ? 1 : 0;
    }
}
