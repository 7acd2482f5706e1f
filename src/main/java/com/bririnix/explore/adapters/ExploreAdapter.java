/*
 * Feeds a horizontal RecyclerView with explore tray entries: an optional top-live entry followed
 * by story and replay reels. setReels rebuilds all shared state and then notifies the view: the
 * entry list, the TrayItemModel map keyed by reel id, the ordered reel ids and the link flag. The
 * bind methods read that state. getItemViewType maps STORY_REEL, REPLAY_REEL and TOP_LIVE to 0, 1
 * and 2, the codes that onCreateViewHolder switches on, so the two switches must change together.
 * getPosition lets reel viewers find a reel's row by its id.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.discovery.live.model.TopLiveItem;
import com.bririnix.explore.sort.ExploreItemComparator;
import com.bririnix.explore.ui.ExploreTrayViewModel;
import com.bririnix.explore.ui.SectionType;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.ui.tray.ReelRowFactory;
import com.bririnix.reels.ui.tray.ReelRowViewHolder;
import com.bririnix.reels.ui.tray.ReplayUnitFactory;
import com.bririnix.reels.ui.tray.SingleAvatarViewHolder;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReelPositionProvider<Reel> {
    private final AnalyticsSession analytics;
    private final Context context;
    /**
     * True once any reel kept by the last setReels call has a non-empty link URL; the same value
     * is passed to every reel bind.
     */
    private boolean hasLinkContent;
    private final ExploreCarouselListener listener;
    private final List<ExploreTrayViewModel> items;
    /**
     * Tray models for the reels now shown, keyed by reel id; setReels rebuilds the map and carries
     * each reel's storySpinner over from the previous model.
     */
    private final HashMap<String, TrayItemModel> reelModelsById;
    /**
     * Ids of the shown story and replay reels in sorted display order; the top-live entry is never
     * in it.
     */
    private final List<String> storyIds;
    private final UserSession userSession;

    public ExploreAdapter(Context context, UserSession userSession, ExploreCarouselListener exploreCarouselListener, AnalyticsSession analyticsSession) {
        this.items = new ArrayList<>();
        this.storyIds = new ArrayList<>();
        this.reelModelsById = new HashMap<>();
        this.hasLinkContent = false;
        this.context = context;
        this.userSession = userSession;
        this.listener = exploreCarouselListener;
        this.analytics = analyticsSession;
    }

    /**
     * Linear scan over the entries that matches reel ids only on story and replay entries, so a
     * top-live entry is never returned; returns -1 when the reel is not shown, for example because
     * it was fully seen or hidden.
     */
    @Override
    public final int getPosition(Reel reel) {
        for (int i = 0; i < this.items.size(); i++) {
            ExploreTrayViewModel exploreTrayViewModel = this.items.get(i);
            if ((exploreTrayViewModel.type == SectionType.STORY_REEL || exploreTrayViewModel.type == SectionType.REPLAY_REEL) && reel.id.equals(exploreTrayViewModel.reelItem.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Every item of a reel lives in the reel's single row, so the item is ignored and only the
     * reel decides the row.
     */
    @Override
    public final int getPosition(Reel reel, ReelItem reelItem) {
        return getPosition(reel);
    }

    /**
     * View type codes come from getItemViewType: 0 is a story reel row, 1 is a replay unit and 2
     * is the top-live avatar.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = ReelRowFactory.createViewHolder(this.context, viewGroup);
                break;
            case 1:
                viewHolder = ReplayUnitFactory.createViewHolder(this.context, viewGroup);
                break;
            case 2:
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.explore_top_live_item_view, viewGroup, false);
                viewHolder = new TopLiveViewHolder(inflate);
                // The holder is also stored as the root view's tag, so code that holds only the
                // view can reach the holder.
                inflate.setTag(viewHolder);
                break;
            default:
                // Any code other than 0, 1 or 2 means this switch and getItemViewType are out of
                // step.
                throw new UnsupportedOperationException("Unknown view type");
        }
        return viewHolder;
    }

    /**
     * Casts the holder to the class created for the entry's type, so a holder of another type
     * fails with ClassCastException. The reel cases hand the shared state to the tray factories.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrayItemModel trayItemModel = null;
        ExploreTrayViewModel exploreTrayViewModel = this.items.get(position);
        Reel reelItem = exploreTrayViewModel.reelItem;
        switch (exploreTrayViewModel.type) {
            case TOP_LIVE:
                TopLiveViewHolder topLiveViewHolder = (TopLiveViewHolder) holder;
                TopLiveItem topLiveItem = exploreTrayViewModel.liveItem;
                ExploreCarouselListener exploreCarouselListener = this.listener;
                AnalyticsSession analyticsSession = this.analytics;
                // Clears drag state left over from a previous binding before the holder is reused.
                topLiveViewHolder.avatarController.reset();
                // A new target is made on each bind, so a tap reports the position this holder was
                // last bound at.
                topLiveViewHolder.clickTarget = new CarouselItemTarget(exploreCarouselListener, position);
                topLiveViewHolder.pulseEmitter.startEmitting();
                List arrayList = new ArrayList();
                // One profile picture URL per live user, in list order, becomes a frame of the
                // pulsing multi-image view.
                for (User user : topLiveItem.users) {
                    arrayList.add(user.profilePicUrl);
                }
                ((IgImageView) topLiveViewHolder.imageView).moduleName = analyticsSession.getModuleName();
                topLiveViewHolder.imageView.setAnimatingImageUrls(arrayList);
                return;
            case REPLAY_REEL:
                SingleAvatarViewHolder singleAvatarViewHolder = (SingleAvatarViewHolder) holder;
                Context context = this.context;
                UserSession userSession = this.userSession;
                TrayItemModel replayModel = this.reelModelsById.get(reelItem.id);
                ExploreCarouselListener replayListener = this.listener;
                List list = this.storyIds;
                boolean hasLink = this.hasLinkContent;
                AnalyticsSession replayAnalytics = this.analytics;
                // The reel this recycled holder showed before is passed on as the previous model.
                // It stays null for a new holder or when that reel is no longer in the map.
                if (singleAvatarViewHolder.itemState.getReelId() != null) {
                    trayItemModel = this.reelModelsById.get(singleAvatarViewHolder.itemState.getReelId());
                }
                ReplayUnitFactory.bindViewHolder(context, userSession, singleAvatarViewHolder, replayModel, position, trayItemModel, replayListener, list, hasLink, replayAnalytics, false);
                return;
            case STORY_REEL:
                ReelRowViewHolder reelRowViewHolder = (ReelRowViewHolder) holder;
                Context storyContext = this.context;
                UserSession storySession = this.userSession;
                TrayItemModel reelModel = this.reelModelsById.get(reelItem.id);
                ExploreCarouselListener storyListener = this.listener;
                List storyIdList = this.storyIds;
                boolean storyHasLink = this.hasLinkContent;
                AnalyticsSession storyAnalytics = this.analytics;
                // Same previous-model lookup as the replay case, but read from the row's
                // reelHolder.
                if (reelRowViewHolder.reelHolder.getReelId() != null) {
                    trayItemModel = this.reelModelsById.get(reelRowViewHolder.reelHolder.getReelId());
                }
                ReelRowFactory.bindViewHolder(storyContext, storySession, reelRowViewHolder, reelModel, position, trayItemModel, storyListener, storyIdList, storyHasLink, storyAnalytics, false, false);
                return;
            default:
                throw new UnsupportedOperationException("Unknown view model type");
        }
    }

    /**
     * Replaces all tray content in one pass and ends with notifyDataSetChanged. Hidden reels and
     * fully seen reels are dropped.
     */
    public final void setReels(List<? extends Reel> list, TopLiveItem topLiveItem) {
        this.items.clear();
        this.storyIds.clear();
        // The top-live entry is added first, but the sort below places it by its id like every
        // other entry.
        if (topLiveItem != null) {
            this.items.add(new ExploreTrayViewModel(topLiveItem));
        }
        // Snapshot of the old models, so each surviving reel keeps its storySpinner after the map
        // is cleared.
        HashMap hashMap = new HashMap(this.reelModelsById);
        this.reelModelsById.clear();
        this.hasLinkContent = false;
        for (Reel reel : list) {
            // Reels whose items have all been seen are left out of the tray.
            boolean fullySeen;
            // A reel counts as fully seen only when its seen list is non-empty and at least as
            // long as its items. Three items with two seen is kept. Three seen of three is
            // dropped. A reel with no items and nothing seen is kept, because the empty check
            // comes first.
            if (reel.seenItems.isEmpty() || reel.seenItems.size() < reel.items.size()) {
                fullySeen = false;
            } else {
                fullySeen = true;
            }
            if (!(fullySeen || reel.hidden)) {
                this.items.add(new ExploreTrayViewModel(reel));
                TrayItemModel trayItemModel = new TrayItemModel(reel, true);
                // remove() hands a spinner over only once. A duplicate id later in the list gets a
                // fresh spinner and overwrites this map entry.
                if (hashMap.containsKey(reel.id)) {
                    trayItemModel.storySpinner = ((TrayItemModel) hashMap.remove(reel.id)).storySpinner;
                }
                this.reelModelsById.put(reel.id, trayItemModel);
                // Once a link is found the flag stays true for the rest of the loop; later reels
                // are not checked.
                if (!this.hasLinkContent) {
                    boolean hasLink;
                    if (reel.linkInfo == null || TextUtils.isEmpty(reel.linkInfo.url)) {
                        hasLink = false;
                    } else {
                        hasLink = true;
                    }
                    this.hasLinkContent = hasLink;
                }
            }
        }
        // Entries are ordered by ascending getId.
        Collections.sort(this.items, new ExploreItemComparator());
        // Ids are collected after sorting, so storyIds follows display order.
        for (ExploreTrayViewModel exploreTrayViewModel : this.items) {
            if (exploreTrayViewModel.type == SectionType.REPLAY_REEL || exploreTrayViewModel.type == SectionType.STORY_REEL) {
                this.storyIds.add(exploreTrayViewModel.reelItem.id);
            }
        }
        notifyDataSetChanged();
    }

    /** The same as {@link #setReels(List, TopLiveItem)}. */
    public final void bind(List<? extends Reel> list, TopLiveItem topLiveItem) {
        setReels(list, topLiveItem);
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the TopLiveItem for the top-live entry and the Reel for story and replay entries.
     */
    @Override
    public final Object getItem(int position) {
        ExploreTrayViewModel exploreTrayViewModel = this.items.get(position);
        switch (exploreTrayViewModel.type) {
            case TOP_LIVE:
                return exploreTrayViewModel.liveItem;
            case REPLAY_REEL:
            case STORY_REEL:
                return exploreTrayViewModel.reelItem;
            default:
                throw new UnsupportedOperationException("Unknown view model type");
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Reports the item at the index from holder.getAdapterPosition(), and that index, to onItemSelected.
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no current
        // position, for example after notifyDataSetChanged until the next layout, and nothing is
        // reported then.
        if (position == -1) return;
        this.listener.onItemSelected(this.items.get(position), position);
    }

    /**
     * The codes returned here must match the cases in onCreateViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (this.items.get(position).type) {
            case TOP_LIVE:
                return 2;
            case REPLAY_REEL:
                return 1;
            case STORY_REEL:
                return 0;
            default:
                throw new UnsupportedOperationException("Unknown view model type");
        }
    }
}
