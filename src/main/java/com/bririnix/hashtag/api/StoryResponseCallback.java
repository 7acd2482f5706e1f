// SHELL
package com.bririnix.hashtag.api;

public class StoryResponseCallback {
}
