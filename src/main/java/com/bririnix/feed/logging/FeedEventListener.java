// SHELL
package com.bririnix.feed.logging;

public interface FeedEventListener {
}
