package com.bririnix.feed.suggested;

import android.view.View;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Suggested-user card views kept for reuse across the carousels of a feed: SuggestedUsersAdapter
 * takes one before it inflates a new card.
 */
public final class ViewPool {
    public final Queue<View> recycledViews = new ArrayDeque<>();
}
