/*
 * Adapts a single-avatar tray cell to RecyclerView and the ReelItemView calls. The image, its
 * bounds and the pulse all go through ReelAvatarHolder.getTarget(), and the ring is the holder's
 * spinner. The reel id, reel item and content view live on the ReelViewHolder built over the same
 * item view.
 */
package com.bririnix.reels.ui.tray;

import android.graphics.RectF;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class SingleAvatarViewHolder extends ViewHolder implements ReelItemView {
    public final ReelViewHolder itemState;
    public final ReelAvatarHolder avatarHolder;

    public SingleAvatarViewHolder(View itemView) {
        super(itemView);
        this.itemState = new ReelViewHolder(itemView);
        this.avatarHolder = new ReelAvatarHolder(itemView.findViewById(R.id.avatar_container));
    }

    /**
     * Transition progress has no effect on this cell.
     */
    @Override
    public final void setTransitionProgress(float progress) {
    }

    /**
     * The reel item is stored on itemState rather than on this holder.
     */
    @Override
    public final void setReelItem(ReelAvatarBinder reelItem) {
        this.itemState.reelItem = reelItem;
    }

    @Override
    public final View getView() {
        return this.avatarHolder.getTarget();
    }

    @Override
    public final RectF getBounds() {
        return DisplayUtil.getViewBounds(this.avatarHolder.getTarget());
    }

    @Override
    public final GradientSpinner getSpinner() {
        return this.avatarHolder.spinner;
    }

    @Override
    public final View getContentView() {
        return this.itemState.contentHolder.avatarContainer;
    }

    /**
     * Pulse start and stop only switch the target between VISIBLE and INVISIBLE; INVISIBLE keeps
     * its space in the layout.
     */
    @Override
    public final void startPulse() {
        this.avatarHolder.getTarget().setVisibility(View.VISIBLE);
    }

    @Override
    public final void stopPulse() {
        this.avatarHolder.getTarget().setVisibility(View.INVISIBLE);
    }

    @Override
    public final View getRootView() {
        return this.itemView;
    }

    @Override
    public final String getReelId() {
        return this.itemState.contentHolder.reelId;
    }
}
