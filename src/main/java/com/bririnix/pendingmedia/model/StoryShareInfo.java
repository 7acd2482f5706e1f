package com.bririnix.pendingmedia.model;

/**
 * The post a story shares (a feed post put on a story): its media id and the module it was shared
 * from, which the story's pending media keeps as its source.
 */
public final class StoryShareInfo {
    public final String mediaId;
    public final String module;

    public StoryShareInfo(String mediaId, String module) {
        this.mediaId = mediaId;
        this.module = module;
    }
}
