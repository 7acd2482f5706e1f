package com.dalnera.common.tracking;

/**
 * The kinds of item that the event tracker follows actions on.
 */
public enum TrackerKey {
    SPONSORED
}
