// SHELL
package com.bririnix.feed.items;

public class Comment {
    public String id;
    public String text;
    public FeedItem feedItem;
}
