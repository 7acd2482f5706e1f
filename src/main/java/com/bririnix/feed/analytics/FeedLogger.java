// SHELL
package com.bririnix.feed.analytics;

public class FeedLogger {
}
