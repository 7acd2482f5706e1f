package com.bririnix.feed.model;

/**
 * Which rows of a FeedItemStore a rebuild shows: DEFAULT leaves out rows whose media has been
 * deleted or hidden since they were loaded; ALL keeps every row.
 */
public enum RowVisibility {
    DEFAULT,
    ALL
}
