/*
 * An empty final class with no fields or methods.
 */
package com.bririnix.feed.carousel;

public final class FeedRowMarker {
}
