// SHELL
package com.bririnix.feed.ui.header;

/** Part of a feed row's listener (FeedRowListener). */
public interface UpsellListener {
}
