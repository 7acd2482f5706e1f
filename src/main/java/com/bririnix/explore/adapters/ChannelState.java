/*
 * Holds a list of explore sections and, separately, explore items grouped under string keys.
 */
package com.bririnix.explore.adapters;

import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model.ExploreSection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChannelState {
    public List<ExploreSection> items;

    public final Map<String, List<ExploreItem>> itemsByTag = new HashMap<>();
}
