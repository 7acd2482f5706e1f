// SHELL
package com.bririnix.feed.model;

public class NetegoFeedItem {
}
