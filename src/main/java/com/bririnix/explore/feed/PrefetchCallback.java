package com.bririnix.explore.feed;

/** SHELL28 */
public class PrefetchCallback {
}
