package com.bririnix.explore.model;

import com.bririnix.discovery.info.model.ExploreItemInfo;
import com.bririnix.discovery.item.model.DiscoveryItem;

public final class ExploreItem extends DiscoveryItem {
    public ExploreItemInfo exploreItemInfo;

    @Override
    protected final ExploreItem build() {
        super.build();
        return this;
    }
}
