package com.bririnix.watchandmore;

/**
 * Declaration order fixes the ordinals: BROWSE is 0, LEAD 1, INSTALL 2.
 */
public enum EntryType {
    BROWSE,
    LEAD,
    INSTALL
}
