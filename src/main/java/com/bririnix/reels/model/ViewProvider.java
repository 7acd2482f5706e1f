package com.bririnix.reels.model;

import android.view.View;

/**
 * The holder of a list row that shows several reels side by side (a grid row, a row of live
 * cards): the view of the reel in a given column, so that the reel viewer can open from it.
 */
public interface ViewProvider {
    View getView(int index);

    default View getChildView(int index) {
        return getView(index);
    }
}
