// SHELL
package com.bririnix.feed.api;

public final class FeedResponseParser {
}
