/*
 * Adapts in-feed story tray sections to row views, each wrapping a horizontal RecyclerView of
 * reels held by a TrayViewHolder. getView makes the holder on first use and restores the row's
 * saved scroll state. It then loads the section's reels into the inner ReelTrayAdapter, sets the
 * header for one of two designs chosen by an experiment, and starts the viewer's open animation
 * from the tray while the viewer is closed. buildViewTypes creates the ViewPool that new holders
 * receive, so it has to run before those holders are made. refresh redraws every row still held.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.ui.tray.RecycleListener;
import com.bririnix.reels.ui.tray.ViewPool;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;

public final class StoriesInFeedTrayAdapter extends SectionAdapterBase {

    private Context context;
    private UserSession userSession;
    private ReelTrayView trayView;

    private ViewPool viewPool;
    /** The tray rows made so far (dropped when their views go). */
    private final java.util.Set<TrayViewHolder> holders =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<TrayViewHolder, Boolean>());
    
    public StoriesInFeedTrayAdapter(Context context, UserSession userSession, ReelTrayView trayView) {
        this.context = context;
        this.userSession = userSession;
        this.trayView = trayView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent, Object section, Object item) {
    	View view = convertView;
    	// A holder is made only for a newly inflated view and stored as its tag. A recycled view
    	// already carries one, so each view's holder is added once.
    	if (view == null) {
    		Context context = this.context;
    		UserSession cloneUserSession = this.userSession;
    		ViewPool cloneViewPool = this.viewPool;
    		// item is the row's ScrollState; the holder's scroll listener saves positions into
    		// this same object.
    		ScrollState cloneScrollState = (ScrollState) item;
    		ReelTrayView cloneReelTrayView = this.trayView;
    		AnalyticsSession analyticSession = (AnalyticsSession) this.trayView;
    		
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stories_in_feed_tray, parent, false);
            TrayViewHolder holder = new TrayViewHolder(view, context, cloneUserSession,
            		cloneScrollState, cloneViewPool, cloneReelTrayView, analyticSession);
			view.setTag(holder);
			this.holders.add(holder);
    	}
    	
        TrayModel model = (TrayModel) section;
        UserSession userSession = this.userSession;
        Context context = this.context;
        ArrayList<Reel> reels = new ArrayList<Reel>(model.reels);
        String sourceTag = model.sourceTag;
        
        TrayViewHolder holder = (TrayViewHolder) view.getTag();
        String title = model.title;
        ReelTrayView trayView = this.trayView;
        ScrollState pagingState = (ScrollState) item;

        
        // Restores the horizontal scroll that TrayScrollListener saved for this item, so a
        // recycled view shows this row's position and not the previous row's.
        holder.recyclerView.getLayoutManager().onRestoreInstanceState(pagingState.position);
        ReelTrayAdapter adapter = (ReelTrayAdapter) holder.recyclerView.getAdapter();
        // The reels were copied into a new list above, so the adapter does not share the section's
        // list.
        adapter.setReels(reels);
        adapter.sourceTag = sourceTag;

        // All three optional views start hidden, and the design branch below shows the ones it
        // needs. Each is null until its stub is first inflated.
        if (holder.dividerView != null) {
            holder.dividerView.setVisibility(View.GONE);
        }
        if (holder.subtitleView != null) {
            holder.subtitleView.setVisibility(View.GONE);
        }
        if (holder.playAllView != null) {
            holder.playAllView.setVisibility(View.GONE);
        }
        if (AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue()) {
            holder.titleView.setText(title == null ? context.getResources().getString(R.string.stories_tray_in_feed_unit_new_design_title) : title);
            GB.StoryTextMain(holder.titleView);
            ReelTrayAdapter reelTrayAdapter = (ReelTrayAdapter) holder.recyclerView.getAdapter();
            // The play-all footer is inflated from its stub only once, and only when the tray has
            // reels. With no reels it stays hidden from the reset above.
            if (reelTrayAdapter.getTotalReelCount() > 0) {
                if (holder.playAllView == null) {
                    holder.playAllView = (TextView) holder.playAllStub.inflate();
                }
                TrayViewBinder.bindSeeAllFooter(context, userSession, holder.playAllView, reelTrayAdapter.getNewReelCount(), holder.recyclerView, sourceTag,
                        trayView);
            }
        } else {
            // Old design: the subtitle shows only with the default title, so a section with its
            // own title hides it; the divider is always shown.
            boolean hasTitle = title != null;
            holder.titleView.setText(!hasTitle ? context.getResources().getString(R.string.stories_tray_in_feed_unit_title) : title);
            GB.StoryTextMain(holder.titleView);
            if (holder.subtitleView == null) {
                holder.subtitleView = (TextView) holder.subtitleStub.inflate();
            }
            holder.subtitleView.setVisibility(hasTitle ? View.GONE : View.VISIBLE);
            if (holder.dividerView == null) {
                holder.dividerView = holder.dividerStub.inflate();
            }
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // The new design pads the list at the sides and bottom and turns off clipping, so items
        // draw into the padding. The old design clears all padding, top included.
        if (AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue()) {
            holder.recyclerView.setClipToPadding(false);
            holder.recyclerView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.tray_padding_horizontal),
                    holder.recyclerView.getPaddingTop(),
                    context.getResources().getDimensionPixelSize(R.dimen.tray_padding_horizontal),
                    context.getResources().getDimensionPixelSize(R.dimen.tray_padding_bottom));
        } else {
            holder.recyclerView.setClipToPadding(true);
            holder.recyclerView.setPadding(0, 0, 0, 0);
        }

        ReelViewerAnimator controller = trayView.getHighlightsController();
        TrayRefreshListener trayRefreshListener = new TrayRefreshListener(adapter);
        // Runs only while the viewer is CLOSED. A push-notification source opens the viewer
        // directly without a tray view; otherwise it animates from this row's list as
        // IN_FEED_TRAY. Either way, TrayRefreshListener redraws the tray when the viewer finishes.
        boolean closed = controller.state == ReelViewerState.CLOSED;
        if (closed) {
            if (controller.feedSource != FeedSource.PUSH_NOTIFICATION) {
                controller.animateFromRecycler(holder.recyclerView, trayRefreshListener, FeedSource.IN_FEED_TRAY);
            } else {
                controller.openWithCallback(null, null, trayRefreshListener);
            }
        }
        trayView.onReelsChanged(holder.recyclerView, sourceTag);
		return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object section, Object item) {
        // The single view type 0 matches getViewTypeCount. The value "none" leaves viewPool as it
        // was, null if never set. Any other value creates a new pool on each call, and "row_build"
        // also fills it at once.
        position.add(0);
        String cardInflationPoint = AccessExperiments.cardInflationPoint.getValue();
        if (!cardInflationPoint.equals("none")) {
            viewPool = new ViewPool(context);
        }
        if (cardInflationPoint.equals("row_build")) {
            prefillViewPool();
        }
    }

    public void prefillViewPool() {
        if (viewPool != null) {
            ViewPool pool = viewPool;
            // isFull is set before the inflations start, so a second call on the same pool does
            // nothing. Four layouts are inflated asynchronously, each handed to a RecycleListener
            // for the pool.
            if (!pool.isFull) {
                pool.isFull = true;

                for (int totalPrefills = 0; totalPrefills < 4; totalPrefills++) {
                    pool.imageFetcher.inflateAsync(R.layout.reel_story_item_with_background, new RecycleListener(pool));
                }
            }
        }
    }

    /** Redraws the trays' reels, whose seen state may have changed since they were bound. */
    public void refresh() {
        for (TrayViewHolder holder : this.holders) {
            // Rows whose inner list has no adapter are skipped.
            if (holder.recyclerView.getAdapter() != null) {
                holder.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
