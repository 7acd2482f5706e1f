// SHELL
package com.bririnix.feed.model.types;

public enum FeedItemType {
}
