/*
 * Holds the topic sections, the cached items for each topic, and the selected topic id shared by
 * the tile adapter and its owning fragment. The lookups search topics.items in order and return
 * null when the list is missing or nothing matches.
 */
package com.bririnix.explore.adapters;

import com.bririnix.explore.feed.TopicalExploreFragment;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model.ExploreSection;

import java.util.List;

public final class TopicClusterState {
    public final ChannelState topics = new ChannelState();
    public final TopicalExploreFragment owner;
    public String selectedTopicId;

    public TopicClusterState(TopicalExploreFragment topicalExploreFragment) {
        this.owner = topicalExploreFragment;
    }

    /**
     * Returns null only when no list is loaded; an index outside the list throws from List.get.
     */
    public final ExploreSection getTopic(int i) {
        return this.topics.items != null ? this.topics.items.get(i) : null;
    }

    /**
     * Returns the labels of the first section whose id matches, or null.
     */
    public final List<String> getTopicIds(String topicId) {
        if (this.topics.items != null) {
            for (ExploreSection exploreSection : this.topics.items) {
                if (exploreSection.sectionId.equals(topicId)) {
                    return exploreSection.labels;
                }
            }
        }
        return null;
    }

    /**
     * Cached entries for a topic from topics.itemsByTag; the click listener treats null as not yet
     * loaded and fetches the topic.
     */
    public final List<ExploreItem> getTopicItems(String topicId) {
        return this.topics.itemsByTag.get(topicId);
    }
}
