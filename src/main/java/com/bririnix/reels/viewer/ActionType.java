package com.bririnix.reels.viewer;

/**
 * The two buttons of a story ad: its call to action, and the advertiser.
 */
public enum ActionType {
    PRIMARY,
    SECONDARY
}
