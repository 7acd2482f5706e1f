/*
 * Ties the reel viewer's open and close animations to one cell of a horizontal RecyclerView tray.
 * Each hook maps the reel and item to an adapter position through positionOf, then to the laid-out
 * view holder through findViewHolder. The cell is scrolled on screen when focus starts, hidden
 * while the viewer covers it, shown again when focus returns, and its on-screen bounds are the
 * animation's target.
 */
package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelPositionProvider;
import com.bririnix.reels.model.TrayReel;
import com.dalnera.common.util.DisplayUtil;

/**
 * The tray callback of a horizontal story tray: the reel's row is the tray's cell at the position
 * its adapter (a {@link ReelPositionProvider}) gives.
 */
public class DefaultTrayCallback extends TrayCallback {
    protected final RecyclerView recyclerView;

    public DefaultTrayCallback(RecyclerView recyclerView, FocusCallback callback) {
        super(recyclerView, callback);
        this.recyclerView = recyclerView;
    }

    @SuppressWarnings("unchecked")
    protected final int positionOf(TrayReel reel, ReelItem item) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Gives -1 when the adapter is null or is not a ReelPositionProvider, so callers and
        // subclasses must check for a negative result.
        return adapter instanceof ReelPositionProvider ? ((ReelPositionProvider) adapter).getPosition(reel, item) : -1;
    }

    protected final RecyclerView.ViewHolder findViewHolder(TrayReel reel, ReelItem item) {
        int position = positionOf(reel, item);
        // Null both for a negative position and for a position whose cell is not laid out, such as
        // one scrolled off screen.
        return position < 0 ? null : recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Override
    public void onPrepare(TrayReel reel) {
    }

    @Override
    public void onFocusStart(TrayReel reel, ReelItem item) {
        int position = positionOf(reel, item);
        // Jumps without animation, and only when the cell is not laid out, so a cell already on
        // screen stays where it is.
        if (position >= 0 && findViewHolder(reel, item) == null) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onFocusShown(TrayReel reel, ReelItem item) {
        super.onFocusShown(reel, item);
        // Undoes onFocusHidden; a cell that is not laid out is skipped.
        RecyclerView.ViewHolder holder = findViewHolder(reel, item);
        if (holder != null) {
            holder.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusHidden(TrayReel reel, ReelItem item) {
        RecyclerView.ViewHolder holder = findViewHolder(reel, item);
        if (holder != null) {
            // INVISIBLE keeps the cell's space, so that the tray does not shift under the viewer.
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public FocusTarget getFocusTarget(TrayReel reel, ReelItem item) {
        RecyclerView.ViewHolder holder = findViewHolder(reel, item);
        // With no laid-out cell the target is empty; otherwise FocusTarget.of stores a copy of the
        // cell's bounds.
        return holder == null ? FocusTarget.empty() : FocusTarget.of(DisplayUtil.getViewBounds(holder.itemView));
    }
}
