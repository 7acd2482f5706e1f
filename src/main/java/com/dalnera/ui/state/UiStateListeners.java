package com.dalnera.ui.state;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The one listener that the app registers with its state tracker for the UI; it hands each
 * background and foreground change on to the UI listeners added to it.
 */
public final class UiStateListeners implements UiStateListener {

    public static final UiStateListeners instance = new UiStateListeners();

    private final CopyOnWriteArraySet<UiStateListener> listeners = new CopyOnWriteArraySet<>();

    private UiStateListeners() {
    }

    public void add(UiStateListener listener) {
        this.listeners.add(listener);
    }

    public void remove(UiStateListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onAppBackgrounded() {
        for (UiStateListener listener : this.listeners) {
            listener.onAppBackgrounded();
        }
    }

    @Override
    public void onAppForegrounded() {
        for (UiStateListener listener : this.listeners) {
            listener.onAppForegrounded();
        }
    }
}
