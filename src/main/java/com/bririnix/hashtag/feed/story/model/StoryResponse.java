// SHELL
package com.bririnix.hashtag.feed.story.model;

public class StoryResponse {
}
