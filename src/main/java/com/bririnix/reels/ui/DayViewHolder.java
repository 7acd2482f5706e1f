/*
 * Holds one calendar day cell: its label, its thumbnail, the image URL and reel last bound, and a
 * DragState that scales the cell to 0.85 on press and reports long presses. The DragState's
 * callbacks are a DayTouchDelegate over this holder, so the per-bind touchListener can change
 * while the DragState stays the same.
 */
package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.model.Reel;
import com.dalnera.common.ui.widget.touch.DragCallbacks;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;

final class DayViewHolder extends RecyclerView.ViewHolder
{
    public String imageUrl;
    public DragCallbacks touchListener;
    public Reel day;
    public TextView textView;
    public ImageView imageView;
    final DragState touchHandler;
    
    public DayViewHolder(final View view, final int width, final int height) {
        super(view);
        this.textView = (TextView)view.findViewById(R.id.text_view);
        this.imageView = (ImageView)view.findViewById(R.id.image_view);
        // The day cell is square
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = width;
        // The third constructor argument sizes the thumbnail square inside the square cell.
        this.imageView.getLayoutParams().height = height;
        this.imageView.getLayoutParams().width = height;
        final DragStateBuilder dragStateBuilder = new DragStateBuilder(view);
        dragStateBuilder.pressedScale = 0.85f;
        dragStateBuilder.scaleOnPress = true;
        dragStateBuilder.longPressEnabled = true;
        dragStateBuilder.callbacks = new DayTouchDelegate(this);
        this.touchHandler = dragStateBuilder.build();
    }
    
    public final void setTouchEnabled(final boolean enabled) {
        // Disabled holders ignore touches; bindDayView enables only days with a reel.
        this.touchHandler.disabled = !enabled;
    }
}
