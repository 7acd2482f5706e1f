package com.dalnera.base.fragment.transaction;

/**
 * How a {@link com.dalnera.base.fragment.navigation.BackStackRequest} puts its fragment into the
 * container when no {@link com.dalnera.base.fragment.navigation.BackStackTransition} is given.
 */
public enum CommitMode {
    /** The fragment is added over the current one, which stays in the container. */
    ADD
}
