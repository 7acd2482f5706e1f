/*
 * Gathers tooltip options for one activity in public fields and then passes itself to the Tooltip
 * constructor in build. The parent starts as the window's decor view, the colour as the default
 * tooltip colour, and the duration as 5000.
 */
package com.bririnix.tooltip;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.bririnix.android.R;

public final class TooltipBuilder<ViewHolder extends TooltipViewHolder> {

    final Activity activity;
    final ViewHolderFactory<ViewHolder> viewFactory;
    public ViewGroup decorView;

    public int position = TooltipDefaults.DEFAULT_POSITION;
    public boolean cancelable = true;
    public boolean touchToDismiss = true;
    public boolean autoHide = true;
    int duration = 5000;

    public TooltipCallbacks<ViewHolder> listener;
    public Positioner positioner;

    int color;

    public TooltipBuilder(Activity activity, ViewHolderFactory<ViewHolder> viewFactory) {
        this.activity = activity;
        this.viewFactory = viewFactory;
        this.decorView = (ViewGroup) activity.getWindow().getDecorView();
        this.setColor(R.color.tooltip_default_color);
    }

    public final TooltipBuilder<ViewHolder> setColor(int color) {
        // Takes a colour resource id and stores the resolved colour value, not the id.
        this.color = ContextCompat.getColor(this.activity, color);
        return this;
    }

    public final Tooltip<ViewHolder> build() {
        // A positioner has to be set before build is called.
        if (this.positioner == null) {
            throw new NullPointerException();
        }
        // Gives the positioner the decor view, so the rectangles it computes are relative to the
        // decor view.
        this.positioner.setParent(this.decorView);
        return new Tooltip<>(this);
    }
}
