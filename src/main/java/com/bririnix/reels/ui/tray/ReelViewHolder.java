/*
 * Wraps a ReelTrayViewHolder over the view and binds touch to its avatar container with this
 * holder as the ReelBindable, answering getReelId from the content holder and getModel from model.
 * model is package-private and replaced on each bind by ReelRingBinder; reelItem is set by
 * ReelRowViewHolder.setReelItem.
 */
package com.bririnix.reels.ui.tray;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.reels.gesture.binding.ReelBindable;
import com.bririnix.reels.gesture.binding.ReelModel;
import com.bririnix.reels.gesture.binding.ReelTouchBinder;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.dalnera.common.ui.widget.touch.DragState;

public final class ReelViewHolder extends RecyclerView.ViewHolder implements ReelBindable
{
    ReelModel model;
    public ReelAvatarBinder reelItem;
    public ReelTrayViewHolder contentHolder;
    final DragState touchHandler;
    
    public ReelViewHolder(final View view) {
        super(view);
        this.contentHolder = new ReelTrayViewHolder(view);
        this.touchHandler = ReelTouchBinder.bind(this.contentHolder.avatarContainer, (ReelBindable)this);
    }
    
    @Override
    public final String getReelId() {
        return this.contentHolder.reelId;
    }
    
    @Override
    public final ReelModel getModel() {
        return this.model;
    }
}
