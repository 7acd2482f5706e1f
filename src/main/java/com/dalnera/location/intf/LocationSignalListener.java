package com.dalnera.location.intf;

/**
 * Hears the location signals (a location and when it was taken) gathered for a post.
 */
public interface LocationSignalListener {
    void onLocationSignal(LocationSignalPackage signalPackage);
}
