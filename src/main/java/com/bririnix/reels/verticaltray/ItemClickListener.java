/*
 * Handles a tap on a tray row. When the row's reel has media, it opens that reel through the
 * fragment's section controller and animates from the row's avatar spinner and image. The reels of
 * every row, in list order, form the playback sequence. When the reel is empty and is the viewer's
 * own, the tap opens the camera instead, and for other empty reels it does nothing.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ItemClickListener
		implements View.OnClickListener
{
	final List items;
	final ReelVerticalListFragment fragment;
	final TrayItemModel item;
	final ItemViewHolder holder;

	ItemClickListener(TrayItemModel itemModel, List list, ReelVerticalListFragment listFragment, ItemViewHolder viewHolder)
	{
		item = itemModel;
		items = list;
		fragment = listFragment;
		holder = viewHolder;
	}

	@Override
	public final void onClick(View view)
	{
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1260853089);
		if (!item.reel.getMediaItems().isEmpty())
		{
			// A new list is built on each tap, so the sequence follows the model list as it stands
			// at tap time.
			ArrayList<CachedReel> reels = new ArrayList<>();
			Iterator iterator = items.iterator();
			while (iterator.hasNext())
				reels.add(((TrayItemModel)iterator.next()).reel);
			ReelVerticalListFragment listFragment = fragment;
			CachedReel reel = item.reel;
			GradientSpinner spinner = holder.avatar.avatarHolder.spinner;
			CircularImageView avatarImage = holder.avatar.avatarHolder.avatarImage;
			FeedSource feedSource = FeedSource.VERTICAL_STORY_TRAY;
			listFragment.sectionController.openReel(reel, spinner, avatarImage, feedSource, null, reels, null, null);
		}
		else if (item.reel.isOwn)
			fragment.openCameraFlow();
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1109267889, traceId);
	}
}
