package com.dalnera.util.startup.tracking;

/** Shell. */
public interface Trackable {
}
