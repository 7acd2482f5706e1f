package com.bririnix.feed.scroll;

/**
 * The direction a list is scrolled in to reach more items: DOWN for a feed that loads older items
 * at its end, UP for one that loads them at its top.
 */
public enum ScrollDirection {
    DOWN,
    UP
}
