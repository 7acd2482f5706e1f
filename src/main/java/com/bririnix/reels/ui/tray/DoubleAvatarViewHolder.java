/*
 * Adapts a double-avatar tray cell to RecyclerView and the ReelItemView calls. The front avatar is
 * the view whose bounds and visibility are reported, and the ring comes from the
 * DoubleAvatarHolder. The reel id, reel item and content view live on the ReelViewHolder built
 * over the same item view.
 */
package com.bririnix.reels.ui.tray;

import android.graphics.RectF;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class DoubleAvatarViewHolder extends ViewHolder implements ReelItemView {
    public final ReelViewHolder itemState;
    public final DoubleAvatarHolder avatarHolder;

    public DoubleAvatarViewHolder(View itemView) {
        super(itemView);
        this.itemState = new ReelViewHolder(itemView);
        this.avatarHolder = new DoubleAvatarHolder(itemView.findViewById(R.id.avatar_container));
    }

    /**
     * Transition progress has no effect on this cell.
     */
    @Override
    public final void setTransitionProgress(float progress) {
    }

    @Override
    public final void setReelItem(ReelAvatarBinder reelItem) {
        this.itemState.reelItem = reelItem;
    }

    @Override
    public final View getView() {
        return this.avatarHolder.frontAvatar;
    }

    @Override
    public final RectF getBounds() {
        return DisplayUtil.getViewBounds(this.avatarHolder.frontAvatar);
    }

    @Override
    public final GradientSpinner getSpinner() {
        return this.avatarHolder.ring;
    }

    @Override
    public final View getContentView() {
        return this.itemState.contentHolder.avatarContainer;
    }

    /**
     * Pulsing only switches the front avatar between VISIBLE and INVISIBLE; INVISIBLE keeps its
     * layout space, so the cell does not change size.
     */
    @Override
    public final void startPulse() {
        this.avatarHolder.frontAvatar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void stopPulse() {
        this.avatarHolder.frontAvatar.setVisibility(View.INVISIBLE);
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
