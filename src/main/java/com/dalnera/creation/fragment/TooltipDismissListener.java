package com.dalnera.creation.fragment;

import com.dalnera.ui.widget.tooltippopup.TooltipListener;

/**
 * Hears the album's filter tooltip: once it is dismissed the fragment lets go of it.
 */
final class TooltipDismissListener implements TooltipListener {
    final FilterTooltipRunnable runnable;

    TooltipDismissListener(FilterTooltipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onTapped() {
    }

    @Override
    public final void onDismissed() {
        this.runnable.owner.tooltipPopup = null;
    }
}
