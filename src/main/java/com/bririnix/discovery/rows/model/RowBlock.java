package com.bririnix.discovery.rows.model;

import com.bririnix.discovery.grid.model.DiscoveryGridSection;
import com.bririnix.discovery.grid.model.GridSectionLayoutType;
import com.bririnix.discovery.layout.grid.GridSpec;
import com.bririnix.explore.model.ExploreItem;
import com.dalnera.util.ListWindow;

/**
 * One row of the explore grid, as the row iterators make it: a discovery grid section of the given
 * layout over a window of the explore list (the grid adapter binds it as one), and, for a row with
 * a wide tile, that tile's grid place.
 */
public final class RowBlock extends DiscoveryGridSection {
    /** The wide tile's place; null for a row of plain tiles. */
    public final GridSpec featuredSpec;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RowBlock(RowLayout layoutType, ListWindow<ExploreItem> items, GridSpec featuredSpec) {
        super(GridSectionLayoutType.valueOf(layoutType.name()), (ListWindow) items, null);
        this.featuredSpec = featuredSpec;
    }
}
