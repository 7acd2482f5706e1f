// SHELL
package com.bririnix.feed.items;

public class SeenMediaTracker {
}
