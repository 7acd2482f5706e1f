// SHELL
package com.bririnix.hashtag.feed.story;

public class StoryRefreshHolder {
}
