/*
 * The three profile tabs; ProfileFeedLoader maps each value to its own feed endpoint.
 */
package com.bririnix.profile.tab;

public enum ProfileTab {
    MAIN,
    FAVORITES,
    PHOTOS_OF_YOU;
}
