package com.bririnix.zerorating.nux;

/**
 * The surfaces where free-data users are asked before video plays: stories, live and explore.
 */
public enum Surface2 {
    STORY,
    LIVE,
    EXPLORE
}
