package com.dalnera.user.reel;

/**
 * Which reel a launch from outside (a deep link, a notification) opens on a profile: the user's
 * story.
 */
public enum ReelType {
    USER_STORY
}
