package com.bririnix.tooltip;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.ui.widget.tooltip.TooltipState;

/**
 * A bubble laid over the window beside an anchor view, as set up by a TooltipBuilder: the content
 * comes from the builder's ViewHolderFactory, the background is a TooltipDrawable whose nub points
 * at the anchor. It may close on a tap (touchToDismiss), on a tap outside (cancelable) or after
 * duration ms (autoHide). The builder's listener hears each change.
 */
public final class Tooltip<ViewHolder extends TooltipViewHolder> {
    private final TooltipBuilder<ViewHolder> builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect anchorRect = new Rect();
    private FrameLayout container;
    private ViewHolder viewHolder;
    private TooltipDrawable background;
    public TooltipState state = TooltipState.IDLE;

    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // The time is up: the bubble goes; the listener's hide is a tap's, and is not called.
            if (state == TooltipState.SHOWING) {
                removeView();
                state = TooltipState.HIDDEN;
            }
        }
    };

    Tooltip(TooltipBuilder<ViewHolder> builder) {
        this.builder = builder;
    }

    /** Adds the bubble to the window next to the anchor, or does nothing when already shown. */
    public final void show() {
        if (this.state == TooltipState.SHOWING) {
            return;
        }
        final ViewGroup parent = this.builder.decorView;
        this.container = new FrameLayout(this.builder.activity);
        this.viewHolder = this.builder.viewFactory.createViewHolder(LayoutInflater.from(this.builder.activity), this.container);
        this.builder.viewFactory.bind(this.viewHolder);
        this.container.addView(this.viewHolder.view);
        this.background = new TooltipDrawable(this.builder.activity, this.builder.color, true);
        this.background.arrowAbove = this.builder.position != TooltipDefaults.ABOVE;
        this.container.setBackground(this.background);
        this.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && builder.touchToDismiss) {
                    dismiss();
                }
                return builder.touchToDismiss;
            }
        });
        parent.addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.container.setVisibility(View.INVISIBLE);
        this.container.post(new Runnable() {
            @Override
            public void run() {
                place();
            }
        });
        this.state = TooltipState.SHOWING;
        if (this.builder.listener != null) {
            this.builder.listener.show();
        }
        if (this.builder.autoHide) {
            this.handler.postDelayed(this.autoHideRunnable, this.builder.duration);
        }
    }

    /** Puts the bubble above or below the anchor, centered on it and kept inside the parent. */
    final void place() {
        if (this.container == null) {
            return;
        }
        ViewGroup parent = this.builder.decorView;
        this.builder.positioner.updateRect(this.anchorRect);
        int width = this.container.getWidth();
        int height = this.container.getHeight();
        int left = this.anchorRect.centerX() - width / 2;
        left = Math.max(0, Math.min(left, parent.getWidth() - width));
        int top = this.builder.position == TooltipDefaults.ABOVE ? this.anchorRect.top - height : this.anchorRect.bottom;
        this.container.setTranslationX(left);
        this.container.setTranslationY(top);
        this.background.anchorX = this.anchorRect.centerX() - left;
        this.background.updateBounds(this.background.getBounds());
        this.container.setVisibility(View.VISIBLE);
    }

    /** Takes the bubble off the screen for now; show() brings it back. */
    public final void hide() {
        if (this.state != TooltipState.SHOWING) {
            return;
        }
        removeView();
        this.state = TooltipState.HIDDEN;
        if (this.builder.listener != null) {
            this.builder.listener.hide();
        }
    }

    /** Closes the tooltip for good. */
    public final void dismiss() {
        if (this.state == TooltipState.DISMISSED) {
            return;
        }
        removeView();
        this.state = TooltipState.DISMISSED;
        if (this.builder.listener != null) {
            this.builder.listener.dismiss();
        }
    }

    private void removeView() {
        this.handler.removeCallbacks(this.autoHideRunnable);
        if (this.container != null) {
            this.builder.decorView.removeView(this.container);
            this.container = null;
        }
    }
}
