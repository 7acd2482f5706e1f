// SHELL
package com.bririnix.feed.analytics;

public final class FeedAnalytics {
}
