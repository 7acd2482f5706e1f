/*
 * Runs the focus transition for a calendar grid of day cells. Before the transition starts, the
 * reel's day is scrolled fully into view, and getFocusTarget reports the center point of that day
 * cell. onFocusHidden shrinks and fades the cell; onFocusShown marks the reel selected in the
 * adapter and animates the cell back, and AnimationEndCallback clears the selection afterward.
 * Days are found by CalendarAdapter.getDayIndex, where -1 means none, and cells without a bound
 * ViewHolder are skipped.
 */
package com.bririnix.reels.ui;

import android.graphics.RectF;
import android.view.View;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.TrayReel;
import com.dalnera.common.ui.widget.calendar.CalendarRecyclerView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.animation.AnimationBuilder;

public final class CalendarFocusController extends TrayCallback {
    /**
     * Reused by every getFocusTarget call rather than allocating a new RectF each time.
     */
    private final RectF bounds = new RectF();
    private final android.support.v7.widget.GridLayoutManager layoutManager;
    final CalendarAdapter indexer;
    private final CalendarRecyclerView recyclerView;

    @Override
    public final void onPrepare(TrayReel reel) {
    }

    public CalendarFocusController(CalendarRecyclerView recyclerView, CalendarAdapter indexer, FocusCallback callback) {
        super(callback);
        this.recyclerView = recyclerView;
        // The recycler view must use a GridLayoutManager; any other manager fails this cast in the
        // constructor.
        this.layoutManager = (android.support.v7.widget.GridLayoutManager) this.recyclerView.getLayoutManager();
        this.indexer = indexer;
    }

    /** The focus on an archive calendar: its day cells, told back to the archive when shown. */
    public CalendarFocusController(com.dalnera.service.session.UserSession session, com.bririnix.reels.fragment.ArchiveReelFragment.ArchiveData archiveData, com.bririnix.reels.fragment.ArchiveReelFragment fragment) {
        this(fragment.recyclerView, fragment.adapter, fragment);
    }

    @Override
    public final void onFocusShown(TrayReel reel, ReelItem decoration) {
        super.onFocusShown(reel, decoration);
        this.indexer.selectedId = reel.id;
        android.support.v7.widget.RecyclerView.ViewHolder holder = findViewHolder(reel);
        if (holder != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            AnimationBuilder builder = AnimationBuilder.of(holder.itemView);
            // Animates from the cell's current scale, so a cell left at 0.7 by onFocusHidden grows
            // back to 1.0 while its alpha returns to 1.
            AnimationBuilder scaledX = builder.scaleX(builder.view.getScaleX(), 1.0f, -1.0f);
            AnimationBuilder animation = scaledX.scaleY(scaledX.view.getScaleY(), 1.0f, -1.0f).alpha(1.0f);
            animation.endListener = new AnimationEndCallback(this);
            animation.start();
        }
    }

    @Override
    public final void onFocusStart(TrayReel reel, ReelItem decoration) {
        ensureVisible(reel);
    }

    @Override
    public final void onFocusHidden(TrayReel reel, ReelItem decoration) {
        ensureVisible(reel);
        android.support.v7.widget.RecyclerView.ViewHolder holder = findViewHolder(reel);
        if (holder != null) {
            // Zero alpha and 0.7 scale are the starting point that the onFocusShown animation
            // brings the cell back from.
            holder.itemView.setAlpha(0.0f);
            holder.itemView.setScaleX(0.7f);
            holder.itemView.setScaleY(0.7f);
        }
    }

    @Override
    public final FocusTarget getFocusTarget(TrayReel reel, ReelItem decoration) {
        android.support.v7.widget.RecyclerView.ViewHolder holder = findViewHolder(reel);
        if (holder == null) {
            return FocusTarget.empty();
        }
        DisplayUtil.fillViewBounds(holder.itemView, this.bounds);
        // Collapses the bounds to a zero-size rectangle at the cell center, e.g.
        // (100,200)-(180,280) becomes (140,240)-(140,240).
        this.bounds.set(this.bounds.centerX(), this.bounds.centerY(), this.bounds.centerX(), this.bounds.centerY());
        return FocusTarget.of(this.bounds);
    }

    private android.support.v7.widget.RecyclerView.ViewHolder findViewHolder(TrayReel reel) {
        int i = this.indexer.getDayIndex(reel);
        if (i == -1) {
            return null;
        }
        // RecyclerView returns null here for a position with no laid-out ViewHolder, such as a day
        // scrolled off screen.
        return this.recyclerView.findViewHolderForAdapterPosition(i);
    }

    private void ensureVisible(TrayReel reel) {
        int i = this.indexer.getDayIndex(reel);
        if (i != -1) {
            // Only completely visible cells count, so a partly clipped day is also scrolled to; a
            // day between these two positions causes no scroll.
            int firstVisiblePosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisiblePosition = this.layoutManager.findLastCompletelyVisibleItemPosition();
            if (i < firstVisiblePosition || i > lastVisiblePosition) {
                this.layoutManager.scrollToPosition(i);
            }
        }
    }
}
