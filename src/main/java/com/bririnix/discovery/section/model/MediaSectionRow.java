package com.bririnix.discovery.section.model;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridSection;
import com.bririnix.discovery.grid.model.GridSectionLayoutType;
import com.bririnix.discovery.tile.model.TileInfo;
import com.dalnera.util.ListWindow;

/**
 * A grid row made from one media section of a hashtag tab; the tab's DiscoveryGridAdapter shows it.
 */
public class MediaSectionRow extends GridSection {
    public MediaSectionRow(SectionLayout layout, ListWindow<GridItem> window, TileInfo tileInfo) {
        super(GridSectionLayoutType.valueOf(layout.name()), window, tileInfo);
    }
}
