package com.dalnera.util.startup.tracking;

/**
 * Something whose progress the startup tracker records, named by its key in the points it marks.
 */
public interface Trackable {
    String getKey();
}
