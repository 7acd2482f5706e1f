// SHELL
package com.bririnix.feed.actions;

public class FeedActionDelegate {
}
