/*
 * Draws one clip as a segment of the progress bar, sized by its duration and coloured by its
 * state. It registers itself on the clip's view list and is tagged with the clip, so the owning
 * stack view can find and detach it.
 */
package com.dalnera.creation.video.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.ClipObserver;
import com.bririnix.video.clip.ClipState;
import com.dalnera.experiments.AccessExperiments;

public final class ClipItemView extends View implements ClipObserver {
    private final Clip clip;
    private final Drawable inactiveBackground;
    private final Drawable activeBackground;

    public ClipItemView(Context context, Clip clip, Drawable activeBackground, Drawable inactiveBackground) {
        super(context);
        setTag(clip);
        this.clip = clip;
        clip.views.add(this);
        this.activeBackground = activeBackground;
        this.inactiveBackground = inactiveBackground;
        // Applied at once so the segment starts with the background that matches the clip's
        // current state.
        updateBackground(clip.state);
    }

    private void updateBackground(int state) {
        // Any other state leaves the current background unchanged.
        if (state == ClipState.RECORDING || state == ClipState.RECORDED) {
            setBackground(this.activeBackground);
        } else if (state == ClipState.SELECTED) {
            setBackground(this.inactiveBackground);
        }
    }

    @Override
    public final void onClipChanged(Clip clip) {
        // A changed clip may have a new duration, so the view is remeasured to recompute its
        // width.
        requestLayout();
    }

    @Override
    public final void onClipStateChanged(Clip clip, int state) {
        updateBackground(state);
    }

    // Width is the clip's share of the maximum recording length.
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = ((View) getParent()).getMeasuredWidth();
        // Uses integer arithmetic on the parent's measured width. With a 1080 px parent, a 15000
        // ms clip and a 60-second maximum: 1080 × 15000 / 60000 = 270 px. Height comes from the
        // spec's size.
        setMeasuredDimension((int) Math.max(parentWidth * this.clip.duration / (AccessExperiments.longFormMaxDurationSec.get().intValue() * 1000), 0L), MeasureSpec.getSize(heightMeasureSpec));
    }
}
