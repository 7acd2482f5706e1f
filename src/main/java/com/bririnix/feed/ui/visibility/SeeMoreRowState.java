package com.bririnix.feed.ui.visibility;

/**
 * The state of a "see more" row of the main feed, kept per row across rebuilds: whether the user
 * has asked for the posts it offers, so that the row shows them as loading rather than offering
 * them again.
 */
public final class SeeMoreRowState {
    public boolean requested;
}
