/*
 * A grid item that also carries parsed explore info; build() runs GridItem's build and returns
 * this same object, typed as ExploreItem.
 */
package com.bririnix.explore.model;

import com.bririnix.discovery.info.model.ExploreItemInfo;
import com.bririnix.discovery.grid.model.GridItem;

public final class ExploreItem extends GridItem {
    public ExploreItemInfo exploreItemInfo;

    @Override
    protected final ExploreItem build() {
        super.build();
        return this;
    }
}
