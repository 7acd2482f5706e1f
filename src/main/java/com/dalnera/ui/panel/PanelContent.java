package com.dalnera.ui.panel;

import android.view.View;

/**
 * A fragment shown as a panel over the bottom of the screen by a
 * {@link com.dalnera.ui.navigation.NavigationController}: its height, its scroll position (so that
 * a drag moves the panel only at the ends), and the panel's open, close, move and back events.
 */
public interface PanelContent {
    void onOpened();

    void onClosed();

    /** The panel height in pixels, or -1 for the panel's own height. */
    int getPreferredHeight();

    void onHeightChanged(int height);

    void onOffsetChanged(int offset, int range);

    View getScrollingView();

    boolean isAtTop();

    boolean isAtBottom();

    /** Whether the content took the back press. */
    boolean onBackPressed();
}
