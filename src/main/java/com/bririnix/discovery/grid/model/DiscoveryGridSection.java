package com.bririnix.discovery.grid.model;

import com.bririnix.discovery.tile.model.TileInfo;
import com.dalnera.util.ListWindow;

/**
 * A row of the explore grid; the explore adapters tell it from channel rows and channel pages.
 */
public class DiscoveryGridSection extends GridSection {
    public DiscoveryGridSection(GridSectionLayoutType layoutType, ListWindow<GridItem> window, TileInfo tileInfo) {
        super(layoutType, window, tileInfo);
    }
}
