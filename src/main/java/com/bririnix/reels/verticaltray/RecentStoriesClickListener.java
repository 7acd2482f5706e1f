/*
 * Handles the header's play-all tap. It scrolls the list to the first reel after the own story
 * and, if that row is on screen, opens the reel with the tray reel list as the sequence, animating
 * from the row's avatar.
 */
package com.bririnix.reels.verticaltray;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import java.util.List;

final class RecentStoriesClickListener
		implements View.OnClickListener
{
	final ReelVerticalListFragment owner;

	RecentStoriesClickListener(ReelVerticalListFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 702323360);
		ReelVerticalListFragment fragment = owner;
		// getOwnStoryOffset is 1 when the first model is the viewer's own reel, so the own reel is
		// skipped; for example, [own, a, b] picks a.
		TrayItemModel itemModel = fragment.feedAdapter.adapterItems.get(fragment.feedAdapter.getOwnStoryOffset());
		if (itemModel != null)
		{
			CachedReel reel = itemModel.reel;
			int position = fragment.feedAdapter.getPosition(reel);
			fragment.getListView().smoothScrollToPosition(position);
			// getChildAt takes an index among the visible children, so the adapter position is
			// shifted by the first visible position. A row that is not laid out yet gives null,
			// and then the reel is not opened.
			View child = fragment.getListView().getChildAt(position - fragment.getListView().getFirstVisiblePosition());
			if (child != null)
			{
				ItemViewHolder holder = (ItemViewHolder)child.getTag();
				GradientSpinner spinner = holder.avatar.avatarHolder.spinner;
				CircularImageView avatarImage = holder.avatar.avatarHolder.avatarImage;
				List<CachedReel> reels = fragment.feedAdapter.trayItems;
				FeedSource feedSource = FeedSource.VERTICAL_STORY_TRAY;
				fragment.sectionController.openReel(reel, spinner, avatarImage, feedSource, null, reels, null, null);
			}
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1659987378, traceId);
	}
}
