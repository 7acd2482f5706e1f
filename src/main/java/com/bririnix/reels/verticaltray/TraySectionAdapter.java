/*
 * Builds the vertical tray's rows from the cached tray reels. reload wraps each reel in a
 * TrayItemModel, keyed by reel id, and carries over the previous model's story spinner. It then
 * registers one replay or ordinary row per reel, with a recent-stories header before the first
 * reel after the own reel and a muted header before the first muted reel. The click listeners and
 * the header read adapterItems and trayItems to find reels and row positions.
 */
package com.bririnix.reels.verticaltray;

import android.content.Context;

import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TraySectionAdapter
		extends SectionedAdapter
		implements ReelPositionProvider<CachedReel>
{
	public final ItemRowAdapter storyAdapter;
	public final ReplayItemAdapter replayAdapter;
	public final RecentStoriesHeaderAdapter headerAdapter;
	public final List<TrayItemModel> adapterItems;
	/**
	 * Maps each reel id to the model built for it in the last reload, so the next reload can reuse
	 * that model's spinner.
	 */
	private final HashMap<String, TrayItemModel> itemsById;
	private final UserSession userSession;
	public List<CachedReel> trayItems;

	public TraySectionAdapter(Context context, UserSession session, ReelVerticalListFragment itemFragment, ReelVerticalListFragment headerFragment, AnalyticsSession analyticsSession)
	{
		adapterItems = new ArrayList<>();
		itemsById = new HashMap<>();
		userSession = session;
		storyAdapter = new ItemRowAdapter(context, itemFragment, analyticsSession);
		replayAdapter = new ReplayItemAdapter(context, itemFragment, analyticsSession);
		headerAdapter = new RecentStoriesHeaderAdapter(context, headerFragment, userSession, this);
		initBinders(new AdapterSection[]{storyAdapter, replayAdapter, headerAdapter });
		// The constructor loads the cached reels once without a refresh, so the rows exist as soon
		// as the adapter does.
		reload(false);
	}

	@Override
	public final int getPosition(CachedReel reel)
	{
		// Turns a reel's list index into a row index by adding the header rows above it: one for
		// non-own reels, and one more for muted reels. For example, [own, a, m] with m muted
		// produces the rows own, header, a, muted header, m, so own maps to 0, a to 2 and m to 4.
		int i = trayItems.indexOf(reel);
		if (!reel.isOwn)
		{
			i++;
			if (reel.muted)
				i++;
		}
		return i;
	}

	@Override
	public final int getPosition(CachedReel reel, ReelItem item)
	{
		return getPosition(reel);
	}

	/**
	 * The options menu's mute was applied (false) or answered by the server (true): the rows are
	 * rebuilt from the cache, the second time from a refreshed lookup.
	 */
	public final void setAutoSaveEnabled(boolean refresh)
	{
		reload(refresh);
	}

	public final void reload(boolean refresh)
	{
		trayItems = ReelCache.getInstance(userSession).getTrayReels(refresh);
		// When the camera flag is off, the own reel (first in the cache when there is one) is
		// dropped before any models are built.
		if ((!AccessExperiments.storiesVerticalListShouldShowCamera.getValue().booleanValue()) && (!trayItems.isEmpty()) && trayItems.get(0).isOwn)
			trayItems.remove(0);
		// The old map is copied before clearing, so spinner state can still be looked up while
		// itemsById is refilled.
		HashMap<String, TrayItemModel> previousItems = new HashMap<>(itemsById);
		adapterItems.clear();
		itemsById.clear();
		Iterator<CachedReel> iterator = trayItems.iterator();
		while (iterator.hasNext())
		{
			CachedReel reel = iterator.next();
			TrayItemModel itemModel = new TrayItemModel(reel, false);
			// carry over state from the previous model of the same reel
			if (previousItems.containsKey(reel.id))
				itemModel.storySpinner = previousItems.remove(reel.id).storySpinner;
			adapterItems.add(itemModel);
			itemsById.put(reel.id, itemModel);
		}
		clearItems();
		for (int i = 0; i < trayItems.size(); i++)
		{
			// The recent-stories header sits just before the first reel after the own one, and
			// only if that reel is unmuted.
			if ((i == getOwnStoryOffset()) && (adapterItems.size() > i) && (!adapterItems.get(i).reel.muted))
				addModelWithExtra(SectionType.RECENT_STORIES, null, headerAdapter);
			// A reel with post-live data gets the replay layout. Both row kinds receive the whole
			// model list, with the index as the extra.
			if (adapterItems.get(i).reel.postLive != null)
				addModelWithExtra(adapterItems, Integer.valueOf(i), replayAdapter);
			else
				addModelWithExtra(adapterItems, Integer.valueOf(i), storyAdapter);
			if ((!adapterItems.get(i).reel.muted) && (i < adapterItems.size() - 1) && (adapterItems.get(i + 1).reel.muted))
				addModelWithExtra(SectionType.MUTED, null, headerAdapter);
		}
		updateListView();
	}

	@Override
	public final Object getItem(int position)
	{
		// Positions at or past the reel count give null instead of throwing.
		return position < trayItems.size() ? trayItems.get(position) : null;
	}

	public final int getOwnStoryOffset()
	{
		// Returns 1 when the first model is the viewer's own reel and 0 otherwise; at least one
		// model must exist.
		return adapterItems.get(0).reel.isOwn ? 1 : 0;
	}
}
