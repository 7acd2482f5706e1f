/*
 * Declares the actions and events a feed reminder item reports to its host, and extends
 * FollowDelegate for follow handling. Within these files only showReelRing is called, from
 * ReelRingClickListener on a tap.
 */
package com.bririnix.newsfeed.adapters;

import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowDelegate;

public interface ReminderItemCallbacks extends FollowDelegate {
	void showItem(FeedItem item);

	/**
	 * Takes the position first, unlike the other methods here, which take an item and then a
	 * position.
	 */
	void showItemAt(int position, FeedItem item);

	void showItemWithText(FeedItem item, int position, String text);

	void showItemAtPosition(FeedItem item, int position);

	void showUserAction(String userId, FeedItem item, int position);

	void showHashtag(Hashtag hashtag);

	/**
	 * Receives the spinner and avatar view that were tapped along with the reel.
	 */
	void showReelRing(CachedReel reel, GradientSpinner spinner, CircularImageView avatarView);

	void onItemLiked(FeedItem item, int position);

	void onItemFollowed(FeedItem item, int position);

	void onItemDismissed(FeedItem item, int position);

	void onUserAction(String url, FeedItem item, int position);

	void onUserFollowed(String name, FeedItem item, int position);

	void onUserDismissed(String username, FeedItem item, int position);

	void onItemShown(FeedItem item, int position);

	void onItemExpanded(FeedItem item, int position);

	void onItemCollapsed(FeedItem item, int position);

	void onItemHidden(FeedItem item, int position);

	void onItemRemoved(FeedItem item, int position);

	/**
	 * This is the only query in the interface; every other method returns nothing.
	 */
	boolean canShowItem(FeedItem item, int position);
}
