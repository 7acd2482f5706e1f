// SHELL
package com.bririnix.newsfeed.model;

public class FeedItem {
}
