package com.bririnix.feed.units;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The feed units (suggestion cards) that the user hid, by key: a hidden unit is not shown again in
 * this process.
 */
public final class FeedUnitStore {
    private static final FeedUnitStore INSTANCE = new FeedUnitStore();

    private final Set<String> hiddenKeys = Collections.synchronizedSet(new HashSet<String>());

    public static FeedUnitStore getInstance() {
        return INSTANCE;
    }

    public void hide(String key) {
        if (key != null) {
            this.hiddenKeys.add(key);
        }
    }

    public boolean isHidden(String key) {
        return key != null && this.hiddenKeys.contains(key);
    }
}
