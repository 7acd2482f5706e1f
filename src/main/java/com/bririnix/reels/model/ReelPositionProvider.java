package com.bririnix.reels.model;

/**
 * An adapter of a list that shows reels (the tray, the explore grid, the archive, the live grid),
 * asked where a reel sits so that the viewer can open from and close back to its row, and which
 * item sits at a position so that reels near the screen can be prefetched.
 *
 * @param <R> the kind of reel row the adapter holds
 */
public interface ReelPositionProvider<R> {
    /** The adapter position of the reel's row, or -1 when the adapter does not show it. */
    int getPosition(R reel);

    /** The adapter position of the row that shows the given item of the reel, or -1. */
    int getPosition(R reel, ReelItem item);

    /** The model at the adapter position. */
    Object getItem(int position);

    /** The same lookup under the name that the grids (explore, archive, live) give it. */
    default Object getItemAt(int position) {
        return getItem(position);
    }
}
