package com.bririnix.feed.ui.header;

/**
 * A feed row's listener for what the row's header and its tombstone offer: hiding a post,
 * bringing it back, dismissing a row that was answered.
 */
public interface HeaderActionListener extends TombstoneCallbacks {
}
