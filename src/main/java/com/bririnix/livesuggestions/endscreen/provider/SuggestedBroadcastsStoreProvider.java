/*
 * Holds one SuggestedBroadcastsStore, created when the class loads, so every caller of getInstance
 * shares the same list and loaded flag.
 */
package com.bririnix.livesuggestions.endscreen.provider;

import com.bririnix.livesuggestions.store.SuggestedBroadcastsStore;

/**
 * Hands out the one suggested broadcasts store.
 */
public final class SuggestedBroadcastsStoreProvider {
    private static final SuggestedBroadcastsStore instance = new SuggestedBroadcastsStore();

    public static SuggestedBroadcastsStore getInstance() {
        return instance;
    }
}
