// SHELL
package com.bririnix.feed.data;

public class MediaFeed {
}
