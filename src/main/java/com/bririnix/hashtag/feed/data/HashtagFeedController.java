// SHELL
package com.bririnix.hashtag.feed.data;

public class HashtagFeedController {
}
