package com.bririnix.explore.ui;

/**
 * The kinds of item of the explore tray: a live replay, a story, a top live broadcast.
 */
public enum TrayItemType {
    REPLAY_REEL,
    STORY_REEL,
    TOP_LIVE
}
