package com.bririnix.profile.ui.togglebutton;

/**
 * How the profile shows its posts: as a grid of thumbnails or as a list of full posts.
 */
public enum FeedMode {
    GRID,
    LIST
}
