/*
 * Holds the bottom action bar of a viewer page: the ViewStub it starts as, plus the container,
 * buttons, fragment and binder that other code fills in later. Its one method tells whether a
 * horizontal touch coordinate falls within the container's span.
 */
package com.bririnix.explore.viewer2;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;

public final class BottomBarHolder {
    public final ViewStub stub;
    public RelativeLayout container;
    public ExploreFragment fragment;
    public BouncyButtonBinder state;
    public IgBouncyUfiButtonImageView likeButton;
    public ColorFilterAlphaImageView actionIcon;
    public IgBouncyUfiButtonImageView saveButton;
    public View commentButton;

    public BottomBarHolder(ViewStub parent) {
        this.stub = parent;
    }

    /**
     * Only x is checked, against the container's left and right edges, so the vertical position
     * never matters. Both edges count as inside, and the answer is false until the container is
     * set.
     */
    public final boolean isTouchInside(float x) {
        if (this.container == null) {
            return false;
        }
        if (x < ((float) this.container.getLeft()) || x > ((float) this.container.getRight())) {
            return false;
        }
        return true;
    }
}
