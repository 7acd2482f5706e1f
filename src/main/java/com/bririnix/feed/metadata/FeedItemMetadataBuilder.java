package com.bririnix.feed.metadata;

/**
 * Makes the FeedItemMetadata of a media opened from a channel: its id and its type.
 */
public final class FeedItemMetadataBuilder {
    private final String primaryToken;
    private final String secondaryToken;

    public FeedItemMetadataBuilder(String primaryToken, String secondaryToken) {
        this.primaryToken = primaryToken;
        this.secondaryToken = secondaryToken;
    }

    public FeedItemMetadata build() {
        return new FeedItemMetadata(this.primaryToken, this.secondaryToken);
    }
}
