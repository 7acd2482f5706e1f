/*
 * A plain holder for one explore section, filled by ExploreSectionParser; type is package-private
 * and set there.
 */
package com.bririnix.explore.model;

import com.bririnix.feed.items.FeedItem;

import java.util.List;

public final class ExploreSection {
    public String sectionId;
    public String title;
    public String context;
    public FeedItem coverMedia;
    public List<String> labels;
    ExploreSectionType type;
}
