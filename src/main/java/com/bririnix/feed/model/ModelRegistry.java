package com.bririnix.feed.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, by id, the changes that committed feed actions made to the feed's models (FeedModel): a
 * model whose count moved since a row was bound is stale.
 */
public final class ModelRegistry {
    private static final ModelRegistry INSTANCE = new ModelRegistry();

    private final Map<String, Integer> versions = new HashMap<>();

    public static ModelRegistry getInstance() {
        return INSTANCE;
    }

    /** Records a change of the model with this id. */
    public synchronized void update(String id) {
        Integer version = this.versions.get(id);
        this.versions.put(id, version == null ? 1 : version + 1);
    }
}
