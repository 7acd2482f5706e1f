// SHELL
package com.bririnix.feed.scroll;

public interface FeedScrollListener {
}
