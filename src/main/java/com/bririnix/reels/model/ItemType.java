package com.bririnix.reels.model;

/**
 * What one item of a reel is. The callers name some kinds by more than one name (a story photo
 * or video is also the feed item of its reel); those names are the same constant here.
 */
public enum ItemType {
    /** A photo or video of the story, held as a FeedItem. */
    MEDIA,
    /** A broadcast that is live now. */
    LIVE,
    /** The saved replay of a finished broadcast. */
    LIVE_REPLAY,
    /** The viewer's own media that is still being uploaded. */
    PENDING,
    /** A slot shown while the reel's items are loading. */
    PLACEHOLDER,
    /** A sponsored item. */
    AD,
    /** A sponsored item that promotes branded content. */
    BRANDED,
    /** A broadcast shown as a preview card, before it is opened. */
    PREVIEW;

    public static final ItemType FEED_ITEM = MEDIA;
    public static final ItemType FEED = MEDIA;
    public static final ItemType REEL_ITEM = MEDIA;
    public static final ItemType STORY = MEDIA;
    public static final ItemType REEL = MEDIA;
    public static final ItemType BROADCAST = LIVE;
    public static final ItemType REPLAY = LIVE_REPLAY;
    /** Replays can be deleted from the dashboard but neither saved nor shared. */
    public static final ItemType DELETE_ONLY = LIVE_REPLAY;
    public static final ItemType PENDING_UPLOAD = PENDING;
    /** Sponsored items bring their own call to action instead of the toolbar. */
    public static final ItemType NO_TOOLBAR = AD;
    public static final ItemType NO_VIEWER_TOOLBAR = PLACEHOLDER;
}
