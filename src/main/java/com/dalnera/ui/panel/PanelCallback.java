package com.dalnera.ui.panel;

/** Hears that a {@link com.dalnera.ui.navigation.NavigationController} finished opening a panel. */
public interface PanelCallback {
    void onComplete();
}
