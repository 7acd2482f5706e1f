package com.bririnix.discovery.info.model;

import com.bririnix.discovery.layout.grid.GridSpec;

/**
 * How the explore grid lays out one item: its place in the grid (span of columnCount), its aspect
 * ratio, and whether it opens as a channel.
 */
public class ExploreItemInfo extends GridSpec {
    public int numColumns = 1;
    public float aspectRatio = 1.0f;
    public boolean autoplay;
    public boolean isChannel;
    public String destination;
}
