// SHELL
package com.bririnix.feed.ui.visibility;

public enum FeedItemFlags {
}
