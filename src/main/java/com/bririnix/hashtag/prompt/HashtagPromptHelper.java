// SHELL
package com.bririnix.hashtag.prompt;

public class HashtagPromptHelper {
}
