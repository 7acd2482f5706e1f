package com.bririnix.discovery.rows.model;

import com.bririnix.discovery.layout.grid.GridSpec;
import com.bririnix.explore.model.ExploreItem;
import com.dalnera.util.ListWindow;

/**
 * One row of the explore grid: its layout, the items it shows (a window of the explore list) and,
 * for a row with a wide tile, that tile's grid place.
 */
public final class RowBlock {
    public final RowLayout layoutType;
    public final ListWindow<ExploreItem> items;
    /** The wide tile's place; null for a row of plain tiles. */
    public final GridSpec featuredSpec;

    public RowBlock(RowLayout layoutType, ListWindow<ExploreItem> items, GridSpec featuredSpec) {
        this.layoutType = layoutType;
        this.items = items;
        this.featuredSpec = featuredSpec;
    }
}
