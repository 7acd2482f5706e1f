// SHELL
package com.bririnix.hashtag.follow;

public interface StoryFetcher {
}
