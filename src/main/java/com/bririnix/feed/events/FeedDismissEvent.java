// SHELL
package com.bririnix.feed.events;

public class FeedDismissEvent {
}
