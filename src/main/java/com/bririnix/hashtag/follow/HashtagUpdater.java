// SHELL
package com.bririnix.hashtag.follow;

public class HashtagUpdater {
}
