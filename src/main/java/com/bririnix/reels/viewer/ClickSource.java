package com.bririnix.reels.viewer;

/**
 * Which part of an item was tapped to open a profile or an item: its main target (the avatar,
 * the mention, the live item) or a secondary one (the media).
 */
public final class ClickSource {
    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;

    private ClickSource() {
    }
}
