package com.bririnix.manager;

/**
 * An ad item kept in a story ad context's cache (AdsContext.itemCache), under its item id.
 */
public final class CachedItem {
}
