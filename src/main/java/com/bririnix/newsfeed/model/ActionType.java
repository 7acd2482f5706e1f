package com.bririnix.newsfeed.model;

/**
 * An option offered in the menu of an activity feed story.
 */
public enum ActionType {
    /** Takes the story out of the feed. */
    HIDE
}
