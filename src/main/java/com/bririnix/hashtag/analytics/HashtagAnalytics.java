// SHELL
package com.bririnix.hashtag.analytics;

public class HashtagAnalytics {
}
