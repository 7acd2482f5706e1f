package com.bririnix.newsfeed.model;

/**
 * Where an activity story leads when tapped: its "link" object, a url and the target it names
 * (read by FeedItem.parseFromJson).
 */
public final class ItemLink {
    public String url;
    public String target;
}
