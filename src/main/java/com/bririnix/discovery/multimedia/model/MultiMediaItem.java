package com.bririnix.discovery.multimedia.model;

import com.bririnix.discovery.grid.model.GridItem;

/**
 * A grid entry that shows several cells at once (a row of a discovery grid): how many, and each.
 */
public interface MultiMediaItem {
    int getCount();

    GridItem getMedia(int index);
}
