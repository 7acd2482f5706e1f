package com.bririnix.feed.comments.thread;

import com.dalnera.ui.listview.ListViewDelegate;

/**
 * The screen behind a media's commenters list (CommenterListAdapter and its user rows with block
 * buttons): a tap on the list's failed-load row asks it to load the commenters again (retry).
 */
public interface CommentsConfig extends ListViewDelegate {
}
