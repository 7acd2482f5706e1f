package com.bririnix.discovery.tab.model;

/**
 * Defines ways of how to sort the sections
 */
public enum SortMode {
    /** Used for non-tabbed channels */
    NON_TABBED,
    /** Top items first */
    TOP,
    /** Most recent items first */
    RECENT
}
