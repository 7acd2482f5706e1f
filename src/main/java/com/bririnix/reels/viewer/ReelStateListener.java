/*
 * Hears ReelViewState changes along with an int event; ReelViewState.finish sends 2.
 */
package com.bririnix.reels.viewer;

public interface ReelStateListener {
    void onStateChanged(ReelViewState state, int event);
}
