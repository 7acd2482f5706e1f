/*
 * Holds, in final fields, the watch controller, tapped comment and analytics event, built when the
 * join sheet opens and passed to its dismiss listener.
 */
package com.bririnix.video.live.ui.viewer;

import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.analytics.LiveAnalyticsEvent;

public final class JoinRequestParams
{
	public final LiveWatchController controller;
	public final Comment feedItem;
	public final LiveAnalyticsEvent analyticsEvent;

	JoinRequestParams(final LiveWatchController controller, final Comment feedItem, final LiveAnalyticsEvent analyticsEvent)
	{
		this.controller = controller;
		this.feedItem = feedItem;
		this.analyticsEvent = analyticsEvent;
	}
}
