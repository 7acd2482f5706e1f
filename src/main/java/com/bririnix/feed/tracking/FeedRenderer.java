// SHELL
package com.bririnix.feed.tracking;

public class FeedRenderer {
}
