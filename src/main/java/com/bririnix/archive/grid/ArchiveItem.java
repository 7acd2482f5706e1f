package com.bririnix.archive.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.ui.tray.ReelRowFactory;
import com.bririnix.reels.ui.tray.ReelRowViewHolder;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The highlights tray of a profile (and of the add-to-highlight sheet): one row per highlight
 * reel, after a "New" tile when the tray is the user's own. items, reelIds and itemsById are kept
 * in step; reels holds the reels the viewer opens. A tap on a reel goes to the listener's
 * onActionWithOptions, a tap on the "New" tile to its onAction. The row's preloader asks it where
 * a reel sits and which reel a position shows.
 */
public class ArchiveItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReelPositionProvider<CachedReel> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REEL = 1;

    public final List<TrayItemModel> items = new ArrayList<>();
    public final List<CachedReel> reels = new ArrayList<>();
    public final List<String> reelIds = new ArrayList<>();
    public final Map<String, TrayItemModel> itemsById = new HashMap<>();
    public ArchiveSectionHost listener;
    /** Set once the first page of highlights has arrived. */
    public boolean loaded;
    public boolean hasMore;

    private final Context context;
    private final UserSession userSession;
    private final AnalyticsSession analyticsSession;
    private final boolean showNewTile;

    public ArchiveItem(Context context, UserSession userSession, AnalyticsSession analyticsSession, boolean showNewTile) {
        this.context = context;
        this.userSession = userSession;
        this.analyticsSession = analyticsSession;
        this.showNewTile = showNewTile;
    }

    /** Whether the tray starts with the "New" tile. */
    public boolean hasHeader() {
        return this.showNewTile;
    }

    /** The adapter position of the reel at index in reelIds. */
    public int toTrayPosition(int index) {
        return hasHeader() ? index + 1 : index;
    }

    /** Shows these reels in this order. */
    public void setReels(List<CachedReel> list) {
        clearItems();
        for (CachedReel reel : list) {
            TrayItemModel item = new TrayItemModel(reel, false);
            this.reels.add(reel);
            this.items.add(item);
            this.reelIds.add(reel.id);
            this.itemsById.put(reel.id, item);
        }
        notifyDataSetChanged();
    }

    public CachedReel getReel(String reelId) {
        TrayItemModel item = this.itemsById.get(reelId);
        return item != null ? item.reel : null;
    }

    @Override
    public int getPosition(CachedReel reel) {
        int index = this.reelIds.indexOf(reel.id);
        return index < 0 ? -1 : toTrayPosition(index);
    }

    @Override
    public int getPosition(CachedReel reel, ReelItem item) {
        return getPosition(reel);
    }

    /** The reel at the adapter position, or null for the "New" tile and positions past the end. */
    @Override
    public Object getItem(int position) {
        int index = hasHeader() ? position - 1 : position;
        return index >= 0 && index < this.items.size() ? this.items.get(index).reel : null;
    }

    /** Drops the reel of this id from the tray. */
    public void removeReel(String reelId) {
        TrayItemModel item = this.itemsById.remove(reelId);
        if (item == null) {
            return;
        }
        this.items.remove(item);
        this.reelIds.remove(reelId);
        Iterator<CachedReel> it = this.reels.iterator();
        while (it.hasNext()) {
            if (reelId.equals(it.next().id)) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /** Empties the lists without redrawing; the caller refills them and notifies. */
    public void clearItems() {
        this.items.clear();
        this.reels.clear();
        this.reelIds.clear();
        this.itemsById.clear();
    }

    /** Forgets everything, as before the first load. */
    public void clear() {
        clearItems();
        this.loaded = false;
        this.hasMore = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_REEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView tile = new TextView(parent.getContext());
            tile.setText(R.string.common_new);
            tile.setGravity(Gravity.CENTER);
            int size = parent.getResources().getDimensionPixelSize(R.dimen.tray_header_collapsed_height) * 2;
            tile.setLayoutParams(new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(tile) {
            };
        }
        return ReelRowFactory.createReelRow(this.context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });
            return;
        }
        int index = hasHeader() ? position - 1 : position;
        // The listener gets the adapter position: it finds the cell by it to open the viewer from.
        ReelRowFactory.bindReelRow(this.context, this.userSession, (ReelRowViewHolder) holder, this.items.get(index), position,
                null, this.listener, this.reelIds, false, this.analyticsSession, false, false);
    }
}
