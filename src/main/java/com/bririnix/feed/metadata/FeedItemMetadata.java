// SHELL
package com.bririnix.feed.metadata;

public class FeedItemMetadata {
}
