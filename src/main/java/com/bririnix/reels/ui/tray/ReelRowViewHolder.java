/*
 * Row holder that composes a ReelViewHolder over the whole view and a ReelItemHolder over its
 * avatar_container, and answers ReelItemView from them: avatar target, bounds, spinner and
 * visibility come from avatarHolder.avatarHolder, while content view and reel id come from
 * reelHolder.contentHolder. setReelItem stores the binder on reelHolder, and setTransitionProgress
 * does nothing, so nothing in this row fades as the viewer opens.
 */
package com.bririnix.reels.ui.tray;

import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.bririnix.reels.prefetch.ReelAvatarBinder;

public final class ReelRowViewHolder extends RecyclerView.ViewHolder implements ReelItemView
{
    public final ReelViewHolder reelHolder;
    public final ReelItemHolder avatarHolder;
    
    public ReelRowViewHolder(final View view) {
        super(view);
        // Built from the same root view, so the touch binding its constructor places on the
        // content's avatar container applies to this row.
        this.reelHolder = new ReelViewHolder(view);
        this.avatarHolder = new ReelItemHolder(view.findViewById(R.id.avatar_container));
    }
    
    @Override
    public final void setTransitionProgress(final float progress) {
    }
    
    @Override
    public final void setReelItem(final ReelAvatarBinder reelAvatarBinder) {
        this.reelHolder.reelItem = reelAvatarBinder;
    }
    
    @Override
    public final View getView() {
        return this.avatarHolder.avatarHolder.getTarget();
    }
    
    @Override
    public final RectF getBounds() {
        return DisplayUtil.getViewBounds(this.avatarHolder.avatarHolder.getTarget());
    }
    
    @Override
    public final GradientSpinner getSpinner() {
        return this.avatarHolder.avatarHolder.spinner;
    }
    
    @Override
    public final View getContentView() {
        return this.reelHolder.contentHolder.avatarContainer;
    }
    
    @Override
    public final void startPulse() {
        this.avatarHolder.avatarHolder.getTarget().setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void stopPulse() {
        // INVISIBLE hides the avatar but keeps its space, so the row's layout does not shift.
        this.avatarHolder.avatarHolder.getTarget().setVisibility(View.INVISIBLE);
    }
    
    @Override
    public final View getRootView() {
        return this.itemView;
    }
    
    @Override
    public final String getReelId() {
        return this.reelHolder.contentHolder.reelId;
    }
}
