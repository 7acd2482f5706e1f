/*
 * Supplies reel entries to a list-style widget. Each ReelViewModel is held in an ordered list and
 * in a map keyed by reel id, and each ReelItem gets a ReelViewState created on first use.
 * getItemViewType picks one of four layouts from whether the reel is live, post-live, an ad or
 * sponsored. getView inflates a view of that type when none is recycled, and bindView fills it
 * through the matching binder. insertEntry keeps the list and the map in step and skips ids
 * already present; setEntries and replaceEntry both add entries through it.
 */
package com.bririnix.reels.viewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.request.AsyncRequestQueue;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReelAdapter extends BaseAdapter {
    private final AnalyticsSession analytics;
    /**
     * Display order; getCount, getItem and every position index into this list.
     */
    public final List<ReelViewModel> items;
    private final LiveReelListener headerBinder;
    private final ReelViewerCallback callbacks;
    private final boolean autoplayEnabled;
    public final ReelViewerCallbacks reelActions;
    private final ReelActionListener eventHandler;
    /**
     * Lookup by reel id. insertEntry and replaceEntry keep it matching items, and its keys are
     * what stop duplicate entries.
     */
    public final Map<String, ReelViewModel> itemsById;
    /** The same map, under the name the viewer's item tracker reads it by. */
    public final Map<String, ReelViewModel> entriesByReelId;
    private final FeedSource reelContext;
    public final UserSession userSession;
    /**
     * Created on demand by getViewState and cleared as a whole by setEntries. Because it is a
     * HashMap keyed by ReelItem, lookups depend on that class's equals and hashCode.
     */
    private final Map<ReelItem, ReelViewState> viewStates;
    private final Context context;
    private final ImageListener imageLoader;
    private final AsyncRequestQueue requestQueue;
    private static final Class<?> TAG = ReelAdapter.class;
    /**
     * The range starts as Integer.MAX_VALUE / MIN_VALUE, so the first updateIndexRange call sets
     * both bounds to that index.
     */
    public int minIndex;
    public int maxIndex;
    
    public ReelAdapter(Context context, UserSession userSession, ReelViewerCallbacks reelActions, LiveReelListener headerBinder, ReelViewerCallback callbacks, ReelActionListener eventHandler, FeedSource reelContext, AnalyticsSession analytics, boolean autoplayEnabled) {
        super();
        this.items = new ArrayList<>();
        this.itemsById = new HashMap<>();
        this.entriesByReelId = this.itemsById;
        this.imageLoader = new DefaultImageLoader();
        this.requestQueue = new AsyncRequestQueue();
        this.viewStates = new HashMap<>();
        this.minIndex = 2147483647;
        this.maxIndex = -2147483648;
        this.context = context;
        this.userSession = userSession;
        this.reelActions = reelActions;
        this.headerBinder = headerBinder;
        this.callbacks = callbacks;
        this.eventHandler = eventHandler;
        this.reelContext = reelContext;
        this.analytics = analytics;
        this.autoplayEnabled = autoplayEnabled;
    }
    
    /**
     * Linear scan comparing reel ids with equals, so a different Reel object with the same id
     * still matches. Returns the first matching position, or -1 when none matches.
     */
    public final int indexOfMedia(Reel reel) {
        int index;
        int position = 0;
        while(true) {
            if(position < this.items.size()) {
                if(this.items.get(position).reel.id.equals(reel.id)) {
                    index = position;
                    break;
                }
                ++position;
                continue;
            }
            else {
                index = -1;
                break;
            }
        }
        
        return index;
    }
    
    /**
     * Get-or-create: the first call for an item stores a new ReelViewState and later calls return
     * that same object, so state set during one bind is still there at the next bind of the item.
     */
    public final ReelViewState getViewState(ReelItem reelItem) {
        ReelViewState viewState = this.viewStates.get(reelItem);
        if(viewState == null) {
            viewState = new ReelViewState();
            this.viewStates.put(reelItem, viewState);
        }
        
        return viewState;
    }
    
    /** The view state of the item (getViewState). */
    public final ReelViewState getState(ReelItem reelItem) {
        return getViewState(reelItem);
    }

    /** The entry of the reel, by its id (indexOfMedia), or -1. */
    public final int getPositionOf(Reel reel) {
        return indexOfMedia(reel);
    }

    /**
     * Widens the recorded range to include index; for example, calls with 5 and then 3 leave min 3
     * and max 5.
     */
    public final void updateIndexRange(int index) {
        if(index > this.maxIndex) {
            this.maxIndex = index;
        }
        
        if(index < this.minIndex) {
            this.minIndex = index;
        }
        
        Integer.valueOf(this.minIndex);
        Integer.valueOf(this.maxIndex);
    }
    
    /**
     * The view's tag is cast to the holder class for this position's view type. The view must
     * therefore have been created by getView for that same type, or the cast fails.
     */
    public final void bindView(View view, int position) {
        ReelViewModel viewModel = this.items.get(position);
        ReelItem reelItem = viewModel.getReelItem();
        ReelViewState viewState = this.getViewState(reelItem);
        Object tag = view.getTag();
        switch(this.getItemViewType(position)) {
            case 0: {
                LiveReelHolder holder = (LiveReelHolder)tag;
                LiveReelBinder.bindReel(this.userSession, holder, viewModel, reelItem, viewState, this.reelContext);
                holder.viewer.onReelBound(holder, viewModel, reelItem);
                break;
            }
            case 1:
                // Passes the number of items in the reel, this item's index within it, and whether
                // the reel's owner id equals the session user's id.
                ReelItemBinder.bindReelItem(this.userSession, ((ReelItemViewHolder)tag), viewModel, reelItem, viewState, viewModel.getItems().size(), viewModel.getIndex(reelItem), IdComparator.equal(viewModel.reel.owner.getId(), this.userSession.user.getId()), this.reelActions, this.reelContext, this.autoplayEnabled, this.analytics);
                break;
            case 2: {
                ReelAdHolder holder = (ReelAdHolder)tag;
                ReelAdBinder.bindAd(this.userSession, holder, viewModel, reelItem, viewState, viewModel.getItems().size(), viewModel.getIndex(reelItem), this.reelContext, false, this.autoplayEnabled);
                holder.actionListener.onBind(holder, viewModel, reelItem);
                break;
            }
            case 3:
                SponsoredReelBinder.bindWithAnalytics(this.userSession, ((ReelViewerViewHolder)tag), viewModel, reelItem, viewState, viewModel.getItems().size(), viewModel.getIndex(reelItem), IdComparator.equal(viewModel.reel.owner.getId(), this.userSession.user.getId()), this.eventHandler, this.reelContext, this.analytics);
                break;
            default:
                break;
        }
    }
    
    /**
     * Builds a new entry from reel, keeping the old entry's index, and puts it where oldEntry
     * stood. The old id is removed from the map first, so a reel with the same id goes back in.
     * reel must be a CachedReel, and oldEntry must be in the list, or position is -1. If the new
     * id already belongs to another entry, the insert is skipped and oldEntry is simply removed.
     */
    public final void replaceEntry(ReelViewModel oldEntry, Reel reel) {
        ReelViewModel newEntry = new ReelViewModel((CachedReel) reel, oldEntry.index);
        int position = this.items.indexOf(oldEntry);
        this.itemsById.remove(oldEntry.reel.id);
        this.items.remove(oldEntry);
        ReelAdapter.insertEntry(this, position, newEntry);
    }
    
    /**
     * Adds the entry at position only if its reel id is not mapped yet; a duplicate is dropped
     * without notice, so the first entry with an id wins.
     */
    public static void insertEntry(ReelAdapter adapter, int position, ReelViewModel entry) {
        if(!adapter.itemsById.containsKey(entry.reel.id)) {
            adapter.items.add(position, entry);
            adapter.itemsById.put(entry.reel.id, entry);
        }
    }
    
    /**
     * Replaces all contents: list, map and view states are cleared, then entries are appended in
     * order. Later entries that repeat an id are skipped, so getCount can end up below
     * entries.size().
     */
    public final void setEntries(List<ReelViewModel> entries) {
        this.items.clear();
        this.itemsById.clear();
        this.viewStates.clear();
        int position = 0;
        while(position < entries.size()) {
            ReelViewModel entry = entries.get(position);
            ReelAdapter.insertEntry(this, this.items.size(), entry);
            ++position;
        }
    }
    
    /**
     * Bounds-checked lookup that returns null for a negative or past-the-end position, where
     * getItem would throw.
     */
    public final ReelViewModel getEntryAt(int position) {
        ReelViewModel entry;
        if((position >= this.items.size()) || (position < 0)) {
            entry = null;
        }
        else {
            entry = this.items.get(position);
        }
        
        return entry;
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Derived from the reel id string's hash, so a reel keeps the same item id across
        // setEntries calls.
        return ((long)this.items.get(position).reel.id.hashCode());
    }
    
    // 0 = live, 1 = regular, 2 = ad or replay, 3 = sponsored
    @Override
    public int getItemViewType(int position) {
        // A live reel returns 0 whatever its other fields hold. Example: a non-live reel without
        // post-live data but with adInfo goes 0 → 1 → 2. One with neither adInfo nor sponsorship
        // ends at 1.
        int viewType = 0;
        Reel reel = this.items.get(position).reel;
        // A reel of replays plays on the replay page (ReelAdHolder: scrubber, time and comments),
        // the one ViewerPlaybackController binds.
        if(reel.postLive != null && !reel.isLive()) {
            return 2;
        }
        if(reel.postLive == null && !reel.isLive()) {
            if(reel.adInfo != null) {
                viewType = 1;
            }

            if(viewType != 0) {
                viewType = 2;
            }
            else if(reel.isSponsored()) {
                viewType = 3;
            }
            else {
                viewType = 1;
            }
        }

        return viewType;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing view is built here; a recycled convertView is reused as it is, since the
        // widget recycles views within each of the types reported by getViewTypeCount.
        if(convertView == null) {
            switch(this.getItemViewType(position)) {
                case 0:
                    convertView = LiveReelBinder.createView(this.context, parent, this.headerBinder, this.imageLoader, this.requestQueue);
                    break;
                case 1:
                    convertView = ReelItemBinder.inflateReelItem(this.context, parent, this.imageLoader, this.requestQueue);
                    break;
                case 2:
                    convertView = ReelAdBinder.createView(this.context, parent, this.callbacks, this.imageLoader, this.requestQueue);
                    break;
                case 3:
                    convertView = SponsoredReelBinder.createView(this.context, parent, this.imageLoader, this.requestQueue);
                    break;
                default:
                    break;
            }
        }

        this.bindView(convertView, position);
        return convertView;
    }
    
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 3.
        return 4;
    }
}
