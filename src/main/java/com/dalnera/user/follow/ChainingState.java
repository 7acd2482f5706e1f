package com.dalnera.user.follow;

/**
 * Whether the suggested-accounts row under a profile's follow button is open or folded away.
 */
public enum ChainingState {
    COLLAPSED,
    EXPANDED
}
