/*
 * Grid adapter for the reel dashboard: each cell shows one ReelItem's thumbnail, its viewer count
 * and an outline for upload state. Cells are sized once from the constructor's width and height
 * ratio, and views are reused through a ReelItemViewHolder tag. Tapping a cell goes through
 * SelectReelClickListener to the fragment's view pager, and touches fade the cell via
 * TouchFadeListener. dashboardData is set from outside; while it is null the grid is empty.
 */
package com.bririnix.reels.dashboard;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.bririnix.reels.model.ItemType;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.live.MediaStatus;

public final class DashboardAdapter extends BaseAdapter {
    public ReelViewModel dashboardData;
    public final ReelDashboardFragment fragment;
    private final int itemHeight;
    private final int itemWidth;

    public DashboardAdapter(int itemWidth, float heightRatio, ReelDashboardFragment reelDashboardFragment) {
        this.itemWidth = itemWidth;
        // The height is truncated toward zero; for example, width 300 with ratio 1.777 gives
        // 533.1, stored as 533.
        this.itemHeight = (int) (this.itemWidth * heightRatio);
        this.fragment = reelDashboardFragment;
    }

    @Override
    public final int getCount() {
        return this.dashboardData == null ? 0 : this.dashboardData.getItems().size();
    }

    @Override
    public final Object getItem(int position) {
        return this.dashboardData.getItems().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_reel_dashboard_item, viewGroup, false);
            // The holder is created only for newly inflated views, so sizing and shadow setup run
            // once per view. Recycled views reuse the tag they already carry.
            view.setTag(new ReelItemViewHolder(view, this.itemWidth, this.itemHeight));
        }
        ReelItem reelItem = (ReelItem) getItem(position);
        ReelItemViewHolder reelItemViewHolder = (ReelItemViewHolder) view.getTag();
        // Listeners are replaced on every bind because a recycled view may have been bound to
        // another position before.
        view.setOnClickListener(new SelectReelClickListener(this, position));
        // For a live replay, a thumbnail exists when the broadcast has an image URL; for other
        // items, when hasNoThumbnail is false. Without one, the image is cleared so a recycled
        // cell shows no stale picture.
        if (reelItem.itemType == ItemType.LIVE_REPLAY ? reelItem.broadcast.getImageUrl() != null : !reelItem.hasNoThumbnail()) {
            reelItemViewHolder.imageView.setUrl(reelItem.getThumbnailUrl(this.itemWidth));
        } else {
            reelItemViewHolder.imageView.clearImage();
        }
        reelItemViewHolder.captionView.setText(String.valueOf(reelItem.getViewerCount()));
        reelItemViewHolder.captionView.setCompoundDrawablesWithIntrinsicBounds(reelItemViewHolder.viewersIcon, null, null, null);
        view.setOnTouchListener(new TouchFadeListener(this));
        PendingMedia pendingMedia = reelItem.pendingMedia;
        // A live replay whose post request failed or is still pending gets the standard outline.
        // Its caption visibility is left as the view already had it.
        if (reelItem.itemType == ItemType.LIVE_REPLAY ? reelItem.broadcast.status == MediaStatus.POST_LIVE_POST_REQUEST_FAILED || reelItem.broadcast.status.isPending() : false) {
            reelItemViewHolder.frame.setForeground(viewGroup.getContext().getResources().getDrawable(R.drawable.reel_dashboard_item_outline));
        } else if (pendingMedia == null || pendingMedia.isFinished()) {
            reelItemViewHolder.frame.setForeground(null);
            // A finished or absent upload clears the outline. The viewer count shows only when it
            // is nonzero (0 is VISIBLE, 4 is INVISIBLE).
            reelItemViewHolder.captionView.setVisibility(reelItem.getViewerCount() != 0 ? 0 : 4);
        } else {
            Resources resources = viewGroup.getContext().getResources();
            // An upload still in progress outlines the cell and hides the caption. The offline
            // outline is used only when the media is offline and the experiment flag is on.
            reelItemViewHolder.frame.setForeground(pendingMedia.offline && AccessExperiments.storiesPostingOfflineUiEnabled.getValue().booleanValue() ? resources.getDrawable(R.drawable.reel_dashboard_item_outline_offline) : resources.getDrawable(R.drawable.reel_dashboard_item_outline));
            reelItemViewHolder.captionView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
