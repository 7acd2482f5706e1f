// SHELL
package com.bririnix.hashtag.feed.state;

public class HashtagFeedData {
}
