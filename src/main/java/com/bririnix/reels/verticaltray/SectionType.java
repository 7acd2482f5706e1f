/*
 * Picks the header kind RecentStoriesHeaderAdapter draws: recent stories with play-all, or muted.
 */
package com.bririnix.reels.verticaltray;

public enum SectionType
{
	RECENT_STORIES,
	MUTED;
}
