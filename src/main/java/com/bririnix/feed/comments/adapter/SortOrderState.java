/*
 * Holds a screen's default comment sort order, an optional override that takes precedence over it,
 * and whether the ranking toggle is live.
 */
package com.bririnix.feed.comments.adapter;

import com.bririnix.feed.comments.model.CommentSortOrder;
import com.dalnera.experiments.AccessExperiments;

public final class SortOrderState {
    /**
     * Built with NOT_SET, so its rankingEnabled is false. It is one shared instance, so an
     * override set on it is seen by all its users.
     */
    public static final SortOrderState DEFAULT = new SortOrderState(CommentSortOrder.NOT_SET);
    final CommentSortOrder defaultSortOrder;
    final boolean rankingEnabled;
    public CommentSortOrder sortOrderOverride;

    public SortOrderState(CommentSortOrder commentSortOrder) {
        this.defaultSortOrder = commentSortOrder;
        // Computed once here; the experiment flag is not read at all when the order is NOT_SET.
        this.rankingEnabled = commentSortOrder != CommentSortOrder.NOT_SET && AccessExperiments.commentsRankingToggleEnabled.get().booleanValue();
    }

    public final CommentSortOrder getSortOrder() {
        return this.sortOrderOverride != null ? this.sortOrderOverride : this.defaultSortOrder;
    }
}
