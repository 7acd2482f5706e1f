/*
 * Backs a RecyclerView reel tray from a list of reels. setReels rebuilds three parallel structures
 * (the ordered items, the itemsById lookup and the reelIds list), carrying each reel's
 * storySpinner over from the previous model with the same id, and then refills ReelCounter from
 * the new items. Each item gets one of four view types from its fields; with the new-layout
 * experiment on, TrayItemUtils creates and binds every type, otherwise each type has its own
 * factory and binder. Attaching a row reports its reel to the ReelTrayView once per setReels, and
 * each bind reports its position.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.reels.constants.TrayTypes;
import com.bririnix.reels.model.ReelCountSource;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.TrayReel;
import com.bririnix.reels.ui.tray.AvatarImageBinder;
import com.bririnix.reels.ui.tray.DoubleAvatarViewHolder;
import com.bririnix.reels.ui.tray.ReelItemViewHolder;
import com.bririnix.reels.ui.tray.ReelRingBinder;
import com.bririnix.reels.ui.tray.ReelRowFactory;
import com.bririnix.reels.ui.tray.ReelRowViewHolder;
import com.bririnix.reels.ui.tray.ReplayUnitFactory;
import com.bririnix.reels.ui.tray.SingleAvatarViewHolder;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.bririnix.reels.ui.tray.TrayItemUtils;
import com.bririnix.reels.ui.tray.ViewPool;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReelTrayAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> implements ReelPositionProvider<TrayReel> {
    /**
     * Static, so ids come from one counter shared by every adapter in the process, growing from 1.
     */
    private static long nextItemId = 1;
    /**
     * Keyed by reel id; when the list repeats an id, the later model replaces the earlier one
     * here.
     */
    public final HashMap<String, TrayItemModel> itemsById;
    public final List<String> reelIds;
    ViewPool sectionFactory;
    public final List<TrayItemModel> items = new ArrayList();
    /**
     * Reset and refilled by setReels; its counts map is read by the count getters and by
     * findFirstUnread.
     */
    final ReelCounter reelCounter;
    String sourceTag;
    private final ReelTrayView listener;
    /**
     * Reel ids already passed to onReelSelected since the last setReels.
     */
    private final Set<String> reportedIds = new HashSet();
    /**
     * Never cleared, so a reel that leaves and later returns through setReels keeps the same item
     * id.
     */
    private final Map<String, Long> stableIds = new HashMap();
    private final AnalyticsSession analytics;
    private final Context context;
    private final UserSession session;
    public final int trayKind;
    private boolean enableAnimations;
    private boolean useNewLayout;
    private String layoutVariant;

    public ReelTrayAdapter(ReelTrayView listener, UserSession userSession, AnalyticsSession analytics, Context context, int trayKind) {
        this.reelIds = new ArrayList();
        this.itemsById = new HashMap<>();
        this.listener = listener;
        this.session = userSession;
        this.reelCounter = new ReelCounter(this.session);
        this.trayKind = trayKind;
        this.analytics = analytics;
        this.context = context;
        // RecyclerView rejects setHasStableIds once the adapter has observers, so it is set only
        // here, in the constructor.
        if (AccessExperiments.storiesViewerModalActivityEnabled.getValue().booleanValue()) {
            setHasStableIds(true);
        }
        // Experiment values are read once; later flag changes do not affect an existing adapter.
        this.enableAnimations = AccessExperiments.hasTopDesignInFeed.getValue().booleanValue();
        this.useNewLayout = AccessExperiments.showStyleOnTopTray.getValue().booleanValue();
        this.layoutVariant = AccessExperiments.trayItemStyle.getValue();
    }

    public final TrayItemModel findFirstUnread() {
        for (int i = 0; i < this.items.size(); i++) {
            TrayItemModel item = this.items.get(i);
            // Skips live and hidden items; returns the first unseen item, but when the new-reel
            // count is 0 any item qualifies, so the first visible non-live item is returned.
            if (item.reel.reel == null && !item.reel.hidden
                    && ((this.reelCounter.counts.get("new_reel_count").intValue() == 0 && item.isSeen()) || !item.isSeen())) {
                return item;
            }
        }
        return null;
    }

    @Override // com.bririnix.reels.model.ReelPositionProvider
    public final int getPosition(TrayReel reel) {
        for (int i = 0; i < this.items.size(); i++) {
            if (reel.id.equals(this.items.get(i).reel.id)) {
                return i;
            }
        }
        return -1;
    }

    public final CachedReel findReelById(String reelId) {
        TrayItemModel item = this.itemsById.get(reelId);
        if (item != null) {
            return item.reel;
        }
        return null;
    }

    @Override // com.bririnix.reels.model.ReelPositionProvider
    public final int getPosition(TrayReel reel, ReelItem reelItem) {
        // The item is ignored, since each reel occupies a single tray position.
        return getPosition(reel);
    }

    public final int indexOfReel(TrayReel reel) {
        return getPosition(reel);
    }

    /** The position of a reel given as a plain Reel; -1 for one the tray cannot hold. */
    public final int indexOfReel(Reel reel) {
        return reel instanceof TrayReel ? getPosition((TrayReel) reel) : -1;
    }

    @Override // com.bririnix.reels.model.ReelPositionProvider
    public final Object getItem(int index) {
        // Delegates to b, so the result is the TrayReel rather than its TrayItemModel.
        return b(index);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        TrayItemModel item = this.items.get(position);
        // The checks run in this order, so a decorated item is type 1 even if it carries a live
        // broadcast; a live broadcast counts as type 2 only when it has viewer users.
        if (item.reel.decoration != null) {
            return 1;
        }
        if ((item.reel.reel != null) && !item.getViewerUsers().isEmpty()) {
            return 2;
        }
        if (item.showAvatar) {
            return 3;
        }
        return 0;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // onBindViewHolder casts every holder to ReelItemViewHolder on this path, so
        // createTrayItem must return that type for all view types.
        if (this.useNewLayout) {
            return TrayItemUtils.createTrayItem(parent.getContext(), parent, type, this.enableAnimations, this.sectionFactory, this.useNewLayout, this.layoutVariant);
        }
        switch (type) {
            case 1:
                return ReplayUnitFactory.createReplayViewHolder(parent.getContext(), parent);
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reel_item_livewith_unit, parent, false);
                DoubleAvatarViewHolder doubleAvatarViewHolder = new DoubleAvatarViewHolder(view);
                // The holder is also stored as the view's tag.
                view.setTag(doubleAvatarViewHolder);
                return doubleAvatarViewHolder;
            case 3:
                // In the old layout, type 3 still uses TrayItemUtils, with the new-layout option
                // off and the preview style.
                return TrayItemUtils.createTrayItem(parent.getContext(), parent, type, this.enableAnimations, this.sectionFactory, false, "preview");
            default:
                return ReelRowFactory.createReelRow(parent.getContext(), parent);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int index) {
        if (this.useNewLayout) {
            ReelItemViewHolder reelItemViewHolder = (ReelItemViewHolder) holder;
            Context context = this.context;
            UserSession userSession = this.session;
            int itemType = getItemViewType(index);
            TrayItemModel pressedItem = this.items.get(index);
            // Holds the model for the reel id the holder's content currently records, looked up in
            // the current itemsById; it is null when the holder has no id or that reel is no
            // longer in the tray.
            TrayItemModel selectedItem = reelItemViewHolder.contentHolder.reelId == null ? null : this.itemsById.get(reelItemViewHolder.contentHolder.reelId);
            TrayItemUtils.bindTrayItem(context, userSession, itemType, reelItemViewHolder, pressedItem, index, selectedItem, this.listener, this.reelIds, this.sourceTag, this.analytics, StoriesTrayAdapter.hasVisibleStories(this.trayKind, this));
        } else {
            TrayItemModel selectedItem;
            // The cases follow getItemViewType, so each cast matches the holder that
            // onCreateViewHolder built for that type.
            switch (getItemViewType(index)) {
                case 0:
                    ReelRowViewHolder reelRowViewHolder = (ReelRowViewHolder) holder;
                    Context rowContext = this.context;
                    UserSession rowSession = this.session;
                    TrayItemModel itemModel = this.items.get(index);
                    if (reelRowViewHolder.reelHolder.contentHolder.reelId == null) {
                        selectedItem = null;
                    } else {
                        selectedItem = this.itemsById.get(reelRowViewHolder.reelHolder.contentHolder.reelId);
                    }
                    ReelRowFactory.bindReelRow(rowContext, rowSession, reelRowViewHolder, itemModel, index, selectedItem, this.listener, this.reelIds, false, this.analytics, StoriesTrayAdapter.hasVisibleStories(this.trayKind, this), false);
                    break;
                case 1:
                    SingleAvatarViewHolder singleAvatarViewHolder = (SingleAvatarViewHolder) holder;
                    Context replayContext = this.context;
                    UserSession replaySession = this.session;
                    TrayItemModel itemModel2 = this.items.get(index);
                    if (singleAvatarViewHolder.itemState.contentHolder.reelId == null) {
                        selectedItem = null;
                    } else {
                        selectedItem = this.itemsById.get(singleAvatarViewHolder.itemState.contentHolder.reelId);
                    }
                    ReplayUnitFactory.bindReplayUnit(replayContext, replaySession, singleAvatarViewHolder, itemModel2, index, selectedItem, this.listener, this.reelIds, false, this.analytics, StoriesTrayAdapter.hasVisibleStories(this.trayKind, this));
                    break;
                case 2:
                    DoubleAvatarViewHolder doubleAvatarViewHolder = (DoubleAvatarViewHolder) holder;
                    ReelRingBinder.bindReelRing(this.context, this.session, doubleAvatarViewHolder.itemState, this.items.get(index), index, this.listener, this.reelIds, false, StoriesTrayAdapter.hasVisibleStories(this.trayKind, this), false);
                    AvatarImageBinder.bindAvatars(this.session, doubleAvatarViewHolder.avatarHolder, this.items.get(index));
                    break;
                case 3:
                    ReelItemViewHolder reelItemViewHolder = (ReelItemViewHolder) holder;
                    Context itemContext = this.context;
                    UserSession itemSession = this.session;
                    TrayItemModel pressedItem2 = this.items.get(index);
                    TrayItemModel selectedItem2 = reelItemViewHolder.contentHolder.reelId == null ? null : this.itemsById.get(reelItemViewHolder.contentHolder.reelId);
                    TrayItemUtils.bindTrayItem(itemContext, itemSession, 3, reelItemViewHolder, pressedItem2, index, selectedItem2, this.listener, this.reelIds, this.sourceTag, this.analytics, StoriesTrayAdapter.hasVisibleStories(this.trayKind, this));
                    break;
            }
        }
        // Reported after every bind, on either layout path.
        this.listener.onPositionChanged(index);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // Positions past the end get 0 rather than throwing.
        if (position >= this.items.size()) {
            return 0L;
        }
        long itemId;
        String key = this.items.get(position).reel.id;
        Long stableId = this.stableIds.get(key);
        // Each reel id keeps the id it was first given
        if (stableId == null) {
            // For example, the first two reels ever bound get 1 and 2; a new reel seen later gets
            // 3, and the counter moves on to 4.
            itemId = nextItemId;
            nextItemId = 1 + itemId;
            stableId = Long.valueOf(itemId);
            this.stableIds.put(key, stableId);
        }
        itemId = stableId.longValue();
        return itemId;
    }

    /**
     * An index equal to the item count gives null; larger indexes throw.
     */
    // android.support.v7.widget.RecyclerView.Adapter
    public final Object b(int index) {
        return index == this.items.size() ? null : this.items.get(index).reel;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onViewAttachedToWindow(android.support.v7.widget.RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION; the size check also skips positions left over from a
        // list that has since shrunk.
        if (position != -1 && position < this.items.size()) {
            TrayReel reel = this.items.get(position).reel;
            // Reports each reel once per setReels, so re-attaching a row after scrolling does not
            // repeat onReelSelected.
            if (!this.reportedIds.contains(reel.id)) {
                this.reportedIds.add(reel.id);
                this.listener.onReelSelected(reel, position, this.reelCounter);
            }
        }
    }

    public final int getNewReelCount() {
        return this.reelCounter.counts.get("new_reel_count").intValue();
    }

    public final int getTotalReelCount() {
        // For example, 3 viewed and 2 new reels give 5.
        return this.reelCounter.counts.get("viewed_reel_count").intValue() + this.reelCounter.counts.get("new_reel_count").intValue();
    }

    public final void setReels(List<? extends Reel> reels) {
        // Copied before clearing, so each new model can take the storySpinner of the old model
        // with the same id.
        HashMap<String, TrayItemModel> oldItemsById = new HashMap<>(this.itemsById);
        this.items.clear();
        this.itemsById.clear();
        this.reelIds.clear();
        // Cleared so that every row reports its reel again as it attaches after the new list is
        // set.
        this.reportedIds.clear();
        boolean storiesInFeedUnitDesignEnabled = AccessExperiments.storiesInFeedUnitDesignEnabled.getValue().booleanValue();
        for (Reel reel : reels) {
            TrayItemModel model = new TrayItemModel(reel, false);
            if (oldItemsById.containsKey(reel.id)) {
                // remove means a repeated id in the new list inherits the spinner only on its
                // first occurrence.
                model.storySpinner = oldItemsById.remove(reel.id).storySpinner;
            }
            if (this.trayKind == TrayTypes.FEED_UNIT && storiesInFeedUnitDesignEnabled) {
                // Avatar items become view type 3 in getItemViewType.
                model.showAvatar = true;
            }
            this.reelIds.add(reel.id);
            this.items.add(model);
            this.itemsById.put(reel.id, model);
        }
        notifyDataSetChanged();
        ReelCountSource counter = this.reelCounter;
        List<TrayItemModel> itemList = this.items;
        // The counter is rebuilt from the new items; the second argument is true when the reel's
        // user is the session user, and the third carries the item's seen state.
        counter.reset();
        for (TrayItemModel model2 : itemList) {
            counter.addReel(model2.reel, counter.session.userId.equals(model2.reel.user.getId()), model2.isSeen());
        }
    }
}
