// SHELL
package com.bririnix.feed.binder;

public class FeedItemBinder {
}
