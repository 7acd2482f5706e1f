package com.bririnix.discovery.info.model;

/**
 * How the explore grid lays out one item: how many columns its tile spans, its aspect ratio, and
 * whether it opens as a channel.
 */
public class ExploreItemInfo {
    /** 1 for a plain tile, 2 for a wide one. */
    public int span = 1;
    public int numColumns = 1;
    public float aspectRatio = 1.0f;
    public boolean autoplay;
    public boolean isChannel;
    public String destination;
}
