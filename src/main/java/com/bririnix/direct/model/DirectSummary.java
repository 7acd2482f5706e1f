/*
 * Plain data holder with no behaviour: its public fields are read and set directly, and selected
 * is used only within this package.
 */
package com.bririnix.direct.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.ReelStoryType;

public final class DirectSummary {

	public String thumbnailUrl;
	public String threadKey;
	public String title;
	public String subtitle;

	public FeedItem media;

	public ReelStoryType reelType;

	boolean selected;

}
