package com.bririnix.ui.widget.tooltip;

import com.bririnix.tooltip.TooltipViewHolder;

/**
 * A tooltip listener with named moments to override: onShow/onShown/onImpression when the
 * tooltip appears, onHide when a tap hides it, onDismiss/onDismissed when it goes away.
 * Each does nothing unless overridden.
 */
public abstract class TooltipCallbacks<ViewHolder extends TooltipViewHolder> extends TooltipListener<ViewHolder> {
    @Override
    public void show() {
        onShow();
        onShown();
        onImpression();
    }

    @Override
    public void hide() {
        onHide();
    }

    @Override
    public void dismiss() {
        onDismiss();
        onDismissed();
    }

    public void onShow() {
    }

    public void onShown() {
    }

    public void onImpression() {
    }

    public void onHide() {
    }

    public void onDismiss() {
    }

    public void onDismissed() {
    }
}
