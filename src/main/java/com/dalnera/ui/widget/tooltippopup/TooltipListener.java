package com.dalnera.ui.widget.tooltippopup;

/**
 * Hears a {@link TooltipPopup}: shown, tapped, and dismissed (by a tap, a touch outside it or its
 * owner).
 */
public interface TooltipListener {
    void onShown();

    void onTapped();

    void onDismissed();
}
