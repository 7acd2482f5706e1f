/*
 * Builds one in-feed tray row from its inflated view: a horizontal RecyclerView backed by a
 * ReelTrayAdapter, a header row with a title, and three ViewStubs that StoriesInFeedTrayAdapter
 * inflates on demand. The constructor wires first-item spacing and a scroll listener that saves
 * into the row's ScrollState. It also adds an impression listener that redraws preloaded reels
 * and, behind an experiment, a preload controller. Backgrounds follow the design experiment, and
 * the list gets one only in the old design.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.reels.config.TrayStyle;
import com.bririnix.reels.prefetch.ListCallback;
import com.bririnix.reels.prefetch.RecyclerPreloadController;
import com.bririnix.reels.ui.tray.ViewPool;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;

public final class TrayViewHolder {
    RecyclerView recyclerView;
    RelativeLayout headerRow;
    TextView titleView;
    /**
     * subtitleView, playAllView and dividerView stay null until StoriesInFeedTrayAdapter inflates
     * their stubs and stores the inflated views back here.
     */
    TextView subtitleView;
    TextView playAllView;
    ViewStub dividerStub;
    View dividerView;
    ViewStub subtitleStub;
    ViewStub playAllStub;
    /**
     * Set only when this constructor creates the adapter; otherwise it is still null when handed
     * to the preload controller.
     */
    private ListCallback impressionListener;
    public TrayViewHolder(View rootView, Context context, UserSession userSession,
                          final ScrollState pagingState, ViewPool viewPool, ReelTrayView trayView, AnalyticsSession analyticsModule) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        if (!AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue()) {
            GB.StoryBGMain(recyclerView,
                    ThemeUtils.resolveColor(context, R.attr.defaultActionBarBackground));
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Auto-measure lets the horizontal list take its height from its items.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        int itemSeparatorSize =
                context.getResources().getDimensionPixelSize(R.dimen.reel_tray_item_separator);
        recyclerView.addItemDecoration(new TrayItemSpacingDecoration(this, itemSeparatorSize));
        // The impression listener needs the new adapter, so it is made here. The ViewPool, which
        // may be null, becomes the adapter's sectionFactory.
        if (recyclerView.getAdapter() == null) {
            ReelTrayAdapter trayAdapter = new ReelTrayAdapter(trayView, userSession, analyticsModule,
                    context, TrayStyle.IN_FEED);
            impressionListener = new StoryImpressionListener(this, trayAdapter);
            trayAdapter.sectionFactory = viewPool;
            recyclerView.setAdapter(trayAdapter);
        }
        recyclerView.addOnScrollListener(new TrayScrollListener(this, pagingState));
        headerRow = (RelativeLayout) rootView.findViewById(R.id.tray_header_row);
        titleView = (TextView) rootView.findViewById(R.id.tray_title);
        dividerStub = (ViewStub) rootView.findViewById(R.id.tray_divider_stub);
        subtitleStub = (ViewStub) rootView.findViewById(R.id.tray_sub_title_stub);
        playAllStub = (ViewStub) rootView.findViewById(R.id.tray_play_all_stub);
        if (AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue()) {
            GB.StoryBGMain(headerRow,
                    ThemeUtils.resolveColor(context, com.gb.atnfas.R.color.grey_2_70_transparent));
        } else {
            GB.StoryBGMain(headerRow,
                    ThemeUtils.resolveColor(context, R.attr.defaultActionBarBackground));
        }
        
        // The controller gets the experiment's neighbor count and the impression listener, and
        // this holder keeps no reference to it.
        if (AccessExperiments.mainFeedReelTrayPreloadingEnabled.getValue().booleanValue()) {
        	new RecyclerPreloadController(recyclerView, userSession, analyticsModule,
                    AccessExperiments.numPreloadNeighbors.getValue().intValue(), impressionListener);
        }
    }
}
