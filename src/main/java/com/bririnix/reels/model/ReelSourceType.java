package com.bririnix.reels.model;

/**
 * Where a capture was posted, as the analytics prefs record the last share destination by the
 * constant's name: the story.
 */
public enum ReelSourceType {
    STORY
}
