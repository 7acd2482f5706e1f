package com.bririnix.feed.metadata;

/**
 * Where a media of explore was opened from, logged with it: the channel's id (primary token) and
 * the channel's type (secondary token). Made by FeedItemMetadataBuilder.
 */
public final class FeedItemMetadata {
    public final String primaryToken;
    public final String secondaryToken;

    FeedItemMetadata(String primaryToken, String secondaryToken) {
        this.primaryToken = primaryToken;
        this.secondaryToken = secondaryToken;
    }
}
