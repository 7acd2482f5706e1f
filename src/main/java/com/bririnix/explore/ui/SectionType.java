/*
 * Three section kinds; their ordinal values follow this declaration order.
 */
package com.bririnix.explore.ui;

public enum SectionType {
    TOP_LIVE,
    STORY_REEL,
    REPLAY_REEL
}
