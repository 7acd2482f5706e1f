package com.bririnix.discovery.grid.model;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.live.model.TopLiveItemHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.Reel;

/**
 * One cell of a discovery (explore) grid: a media, a channel, a video carousel or a story. The
 * parser fills the part that the cell holds; {@link #build()} works out the cell's kind from it
 * and sets the payload, the object a tap on the cell opens.
 */
public class GridItem {
    public GridItemType type = GridItemType.UNKNOWN;
    /** The same kind as {@link #type}. */
    public GridItemType itemType = GridItemType.UNKNOWN;
    /** The kind as the server named it; null when the server left it out. */
    public String typeName;
    public FeedItem media;
    public Channel channel;
    public FeedItem carousel;
    public Reel reel;
    /** The story tray row: its top live entry and reels. */
    public TopLiveItemHolder tray;
    /** The media, channel, carousel or story this cell shows. */
    public Object payload;
    /** What a tap on the cell opens: the payload. */
    public Object target;

    /** The id of the object the cell shows; null for an empty cell. */
    public String getId() {
        switch (this.type) {
            case MEDIA:
                return this.media.id;
            case CHANNEL:
                return this.channel.buildKey();
            case VIDEO_CAROUSEL:
                return this.carousel.getId();
            case REELS:
                return this.reel != null ? this.reel.id : String.valueOf(this.tray.hashCode());
            default:
                return null;
        }
    }

    /**
     * Finishes the parsed cell: the kind the server named or, without one, the kind of the part
     * the cell holds.
     */
    protected GridItem build() {
        GridItemType named = this.typeName == null ? GridItemType.UNKNOWN : GridItemType.fromValue(this.typeName);
        if (named != GridItemType.UNKNOWN && payloadOf(named) != null) {
            this.type = named;
        } else if (this.media != null) {
            this.type = GridItemType.MEDIA;
        } else if (this.channel != null) {
            this.type = GridItemType.CHANNEL;
        } else if (this.carousel != null) {
            this.type = GridItemType.VIDEO_CAROUSEL;
        } else if (this.reel != null || this.tray != null) {
            this.type = GridItemType.REELS;
        } else {
            this.type = GridItemType.UNKNOWN;
        }
        this.itemType = this.type;
        this.payload = payloadOf(this.type);
        this.target = this.payload;
        return this;
    }

    private Object payloadOf(GridItemType kind) {
        switch (kind) {
            case MEDIA:
                return this.media;
            case CHANNEL:
                return this.channel;
            case VIDEO_CAROUSEL:
                return this.carousel;
            case REELS:
                return this.tray != null ? this.tray : this.reel;
            default:
                return null;
        }
    }
}
