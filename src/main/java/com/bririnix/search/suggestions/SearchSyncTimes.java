/*
 * Holds the time of the last recent-searches sync, set by NullStateResponseCallback; -1 means no
 * sync yet.
 */
package com.bririnix.search.suggestions;

public final class SearchSyncTimes
{
	public static long lastUpdateTime = -1L;
}
