/*
 * Callback contract for events on a reel page, which also inherits the mention, action and gesture
 * callback interfaces. SponsoredReelBinder calls onBind after a full bind and calls onItemLoaded
 * and onHeaderTapped while binding. The click listeners it attaches send taps to onMusicTapped and
 * onProfileTapped.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

public interface ReelActionListener extends ReelMentionCallback, ReelActionCallback, ReelGestureCallbacks {
	void onBind(
			ReelViewerViewHolder holder,
			ReelViewModel reelModel,
			ReelItem reelItem
	);

	void onItemLoaded(
			boolean animate,
			ReelItem reel,
			ReelViewState viewState
	);

	void onSegmentChanged(ReelViewModel reel, ReelItem item, int mediaPosition);

	void onSharedToggled(ReelViewModel reel, ReelItem item, boolean isShared);

	void onMusicTapped(ReelItem reel);

	void onProfileTapped(ReelViewModel ReelViewModel, ReelItem reel);

	void onHeaderTapped(ReelItem reel);

	void onCommentsTapped(ReelItem reel);

	void onDismissed(ReelItem reel);
}
