/*
 * Maps each way a post was made to the integer sent to the server, and back again.
 */
package com.dalnera.creation.capture.quickcapture.state;

/**
 * Post sources and their integer server values.
 */
public enum PostSource {
    POSTED_FROM_CAMERA(1),
    POSTED_FROM_RECIPIENT_PICKER(2),
    POSTED_FROM_REPLY_CAMERA(3);
    public final int serverValue;

    private PostSource(int i) {
        this.serverValue = i;
    }

    /**
     * Linear scan over the constants; for example, 2 yields POSTED_FROM_RECIPIENT_PICKER while 0
     * throws.
     */
    public static PostSource fromServerValue(int i) {
        for (PostSource postSource : values()) {
            if (postSource.serverValue == i) {
                return postSource;
            }
        }
        throw new IllegalArgumentException("Unknown server value");
    }
}
