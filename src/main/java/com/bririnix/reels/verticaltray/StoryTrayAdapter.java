/*
 * Sectioned adapter that lists viewer rows for one reel item between two spacer rows. Each row is
 * built from a voter row's user and count. A load-more row is added when the controller reports
 * more items. Callers fill viewers and set dataSource, then call rebuild to regenerate every row
 * and refresh the list.
 */
package com.bririnix.reels.verticaltray;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.reels.dashboard.ViewerActionListener;
import com.bririnix.reels.dashboard.ViewerRowAdapter;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ViewerRow;
import com.bririnix.reels.poll.PollVoterRow;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.binder.SpacerAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StoryTrayAdapter
		extends SectionedAdapter
{
	public final List<PollVoterRow> viewers = new ArrayList<>();
	public ReelItem dataSource;
	private final LoadMoreController loadMoreListener;
	private final ViewerRowAdapter viewerRowAdapter;
	private final LoadMoreAdapter loadMoreAdapter;
	private final SpacerAdapter spacerAdapter;

	public StoryTrayAdapter(Context context, LoadMoreController loadMoreController, ViewerActionListener viewerActionListener)
	{
		viewerRowAdapter = new ViewerRowAdapter(context, viewerActionListener);
		loadMoreAdapter = new LoadMoreAdapter(context);
		spacerAdapter = new SpacerAdapter(context);
		loadMoreListener = loadMoreController;
		// One spacer adapter serves both spacer rows, so both share this height from a dimension
		// resource.
		spacerAdapter.height = context.getResources().getDimensionPixelSize(R.dimen.reel_dashboard_viewer_row_padding);
		initBinders(new AdapterSection[]{ viewerRowAdapter, loadMoreAdapter, spacerAdapter });
	}

	public static void rebuild(StoryTrayAdapter adapter)
	{
		// Clearing first means repeated rebuilds give the same rows instead of appending
		// duplicates.
		adapter.clearItems();
		adapter.addModel(null, adapter.spacerAdapter);
		Iterator<PollVoterRow> iterator = adapter.viewers.iterator();
		while (iterator.hasNext())
		{
			PollVoterRow viewer = iterator.next();
			// Each row takes whatever dataSource holds at rebuild time. For example, viewers [u1
			// with count 3, u2 with count 1] become: spacer, u1, u2, an optional load-more row,
			// spacer.
			ViewerRow viewerRow = new ViewerRow(adapter.dataSource, viewer.user);
			viewerRow.count = viewer.count;
			adapter.addModel(viewerRow, adapter.viewerRowAdapter);
		}
		if ((adapter.loadMoreListener != null) && (adapter.loadMoreListener.hasMoreItems()))
			adapter.addModel(adapter.loadMoreListener, adapter.loadMoreAdapter);
		adapter.addModel(null, adapter.spacerAdapter);
		adapter.updateListView();
	}
}
