package com.dalnera.user.model;

/**
 * An entry of a recommendation list, keyed by its id for view bindings.
 */
public interface RecommendationItem {
    String getId();
}
