// SHELL
package com.bririnix.feed.logging;

public class FeedCache {
}
