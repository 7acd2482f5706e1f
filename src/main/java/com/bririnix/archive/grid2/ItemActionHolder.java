/*
 * Wraps one action tile's views and wires its frame to a DragState that shrinks it to 98% while
 * pressed and forwards taps to an ItemActionClickListener holding this holder.
 */
package com.bririnix.archive.grid2;

import android.view.View;
import android.widget.CheckBox;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;

/**
 * View holder for individual media assets
 */
public final class ItemActionHolder {
    public final MediaFrameLayout frame;
    public final IgImageView image;
    public final CheckBox checkBox;
    public final View overlay;

    /**
     * Starts null and must be assigned before taps on the frame have any effect.
     */
    public ItemActionTarget itemInfo;
    public final DragState touchHelper;

    public ItemActionHolder(MediaFrameLayout frame, IgImageView image,
                            CheckBox checkBox, View overlay) {
        this.frame = frame;
        this.image = image;
        this.checkBox = checkBox;
        this.overlay = overlay;

        DragStateBuilder builder = new DragStateBuilder(this.frame);
        builder.scaleOnPress = true;
        builder.pressedScale = 0.98f;

        // The listener keeps only a reference to this holder and reads itemInfo at tap time, so it
        // can be created before touchHelper is set.
        builder.listener = new ItemActionClickListener(this);

        this.touchHelper = builder.build();
    }
}
