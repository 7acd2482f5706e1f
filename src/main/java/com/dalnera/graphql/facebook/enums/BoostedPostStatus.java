package com.dalnera.graphql.facebook.enums;

/**
 * Where a promoted post stands in its promotion.
 */
public enum BoostedPostStatus {
    ACTIVE,
    PAUSED,
    PENDING,
    FINISHED,
    EXTENDABLE,
    REJECTED
}
