package com.bririnix.newsfeed.adapters;

import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowDelegate;

/**
 * Callbacks for reminder feed rows; follow handling comes from FollowDelegate.
 */
public interface ReminderItemCallbacks extends FollowDelegate {
	void showItem(FeedItem item);

	void showItemAt(int position, FeedItem item);

	void showItemWithText(FeedItem item, int position, String text);

	void showItemAtPosition(FeedItem item, int position);

	void showUserAction(String arg1, FeedItem item, int arg2);

	void showHashtag(Hashtag arg1);

	/**
	 * Receives the reel, ring spinner and avatar captured when the row was bound, not read at tap
	 * time.
	 */
	void showReelRing(CachedReel arg1, GradientSpinner arg2, CircularImageView arg3);

	void onItemLiked(FeedItem arg1, int arg2);

	void onItemFollowed(FeedItem arg1, int arg2);

	void onItemDismissed(FeedItem arg1, int arg2);

	void onUserAction(String arg1, FeedItem arg2, int arg3);

	void onUserFollowed(String arg1, FeedItem arg2, int arg3);

	void onUserDismissed(String arg1, FeedItem arg2, int arg3);

	void onItemShown(FeedItem arg1, int arg2);

	void onItemExpanded(FeedItem arg1, int arg2);

	void onItemCollapsed(FeedItem arg1, int arg2);

	void onItemHidden(FeedItem arg1, int arg2);

	void onItemRemoved(FeedItem arg1, int arg2);

	/**
	 * Lets the implementer veto showing an item at the given position.
	 */
	boolean canShowItem(FeedItem arg1, int arg2);
}
