package com.bririnix.reels.ring;

/**
 * The 1-based styles of the ring drawn around a profile picture that has a story: none, the story
 * gradient, the close-friends gradient, the live broadcast gradient, or the replay ring (the
 * broadcast gradient turned by a quarter).
 */
public final class RingStyle {
    public static final int NONE = 1;
    public static final int DEFAULT = 2;
    public static final int CLOSE_FRIENDS = 3;
    public static final int LIVE = 4;
    public static final int REPLAY = 5;

    private RingStyle() {
    }
}
