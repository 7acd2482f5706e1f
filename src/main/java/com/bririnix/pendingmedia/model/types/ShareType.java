/*
 * Share kinds for pending media, with a test for the three kinds that go to stories.
 */
package com.bririnix.pendingmedia.model.types;

public enum ShareType {
    FOLLOWERS_SHARE,
    DIRECT_SHARE,
    REEL_SHARE,
    DIRECT_STORY_SHARE,
    REEL_SHARE_AND_DIRECT_STORY_SHARE,
    LIVE_VIDEO_REACTION,
    NAMETAG_SELFIE,
    UNKNOWN;
    
    /**
     * MULTI_CONFIG maps to the combined reel-and-direct-story value; every other string goes
     * through valueOf, which throws on names not declared here.
     */
    public static ShareType parse(String string) {
        if ("MULTI_CONFIG".equals(string)) {
            return REEL_SHARE_AND_DIRECT_STORY_SHARE;
        }
        return valueOf(string);
    }

    public final boolean isStoryShare() {
        return this == REEL_SHARE || this == REEL_SHARE_AND_DIRECT_STORY_SHARE || this == DIRECT_STORY_SHARE;
    }
}
