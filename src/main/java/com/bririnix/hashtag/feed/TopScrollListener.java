// SHELL
package com.bririnix.hashtag.feed;

public class TopScrollListener {
}
